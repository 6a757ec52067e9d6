import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InputPanel extends JPanel {
	private JButton Rectangle;
	private JButton Circle;
	private JButton Line; 
	private JButton ColorB;
	private JButton Quit;
	private JLabel currentColor;
	private JPanel colorChooser;
	private boolean fill;
	/**
	 * Must be one of "Rectangle", "Oval" or "Line", the names PaintPanel compares against.
	 */
	private String shapeType;
	private Color shapeColor;
	private JCheckBox filled;
	
	public boolean getFill(){
		return fill;
	}
	public String getShapeType(){
		return shapeType;
	}
	public Color getShapeColor(){
		return shapeColor;
	}
	
	
	public InputPanel(){
		// These defaults match the black swatch set up below.
		fill = false;
		shapeType = "Line";
		shapeColor = Color.BLACK;
		setPreferredSize(new Dimension(125,200));
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
	//Setup colorchooser
		colorChooser = new JPanel();
		// The maximum size stops BoxLayout from stretching the swatch to the panel width.
		colorChooser.setMaximumSize(new Dimension(50, 50));
		colorChooser.setBackground(Color.BLACK);
		
	//Initialize Buttons	
		//Shape buttons
		Rectangle = new JButton("Rectangle");
		Rectangle.addActionListener(new shapeListener("Rectangle"));
		Circle = new JButton("Circle");
		// The Circle button selects "Oval", the type name PaintPanel draws.
		Circle.addActionListener(new shapeListener("Oval"));
		Line = new JButton("Line");
		Line.addActionListener(new shapeListener("Line"));
		//Color button
		ColorB = new JButton("Color");
		//Quit button
		Quit = new JButton("Quit");
		Quit.addActionListener(new exitListener());
		
		//Fill checkbox
		filled = new JCheckBox("Filled");
		filled.addActionListener(new filled());
		
		//Currentcolor label
		currentColor = new JLabel("Curent Color:");
		
		
	//Align components and put them in panel
		Rectangle.setAlignmentX( CENTER_ALIGNMENT );
		Circle.setAlignmentX( CENTER_ALIGNMENT );
		Line.setAlignmentX( CENTER_ALIGNMENT );
		//Align the checkbox
		filled.setAlignmentX( CENTER_ALIGNMENT );
		//Put colorChooser listener on the Color button 
		ColorB.setAlignmentX( CENTER_ALIGNMENT );
		ColorB.addActionListener(new colorChooserListener());
		//Align colorchooser
		colorChooser.setAlignmentX( CENTER_ALIGNMENT );
		//Align currentcolor
		currentColor.setAlignmentX( CENTER_ALIGNMENT );
		
		//Align quit
		Quit.setAlignmentX( CENTER_ALIGNMENT );
		
		
		add(Box.createRigidArea(new Dimension(110,30)));
		add(Rectangle);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(Circle);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(Line);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(filled);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(ColorB);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(currentColor);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(colorChooser);
		add(Box.createRigidArea(new Dimension(110,10)));
		add(Quit);

	}
	
	//Listener for colorchooser when "Color" is clicked
		private class colorChooserListener implements ActionListener{
			public void actionPerformed(ActionEvent e)
			{
				
				//Create the colorChooser display
				Color chosen = JColorChooser.showDialog(colorChooser,"Choose Color",Color.BLACK);
				//Keep the previous color if the dialog was cancelled
				if (chosen != null){
					shapeColor = chosen;
				}
				//Set the current color
				colorChooser.setBackground(shapeColor);
				repaint();
			}
		}
		
	//Listener for exit button
		private class exitListener implements ActionListener{
			public void actionPerformed(ActionEvent e)
			{
				// Ends the whole program, closing both windows.
				System.exit(0);
			}
		}
		
	//Listener for filled option
		private class filled implements ActionListener{
			/**
			 * PaintPanel reads this flag only when a shape is created, so toggling it never
			 * changes stored shapes.
			 */
			public void actionPerformed(ActionEvent e)
			{
				if (filled.isSelected()){
					fill = true;
				} else{
					fill = false;
				}
			}
		}
		
	//Listener for Rectangle, Oval, and Line. 
		private class shapeListener implements ActionListener{
			String type;
			public shapeListener(String s){
				type = s;
			}
			public void actionPerformed(ActionEvent e)
			{
				// An unrecognised type leaves shapeType unchanged.
				if (type.equals("Rectangle")){ //Set the shape to Rectangle
					shapeType = "Rectangle";
				} else if(type.equals("Oval")){ //Set the shape to Oval
					shapeType = "Oval";
				} else if(type.equals("Line")){ //Set the shape to Line
					shapeType = "Line";
				} 
			}
		}
	
}
