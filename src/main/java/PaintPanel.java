import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;

public class PaintPanel extends JPanel{
	private InputPanel ipanel;
	/**
	 * Integer lets null mean no drag is in progress. A preview or save needs all four set.
	 */
	private Integer x1, y1, x2, y2;
	/**
	 * Package-visible so AnimationControlPanel can swap in another frame's list.
	 */
	ArrayList<Shape> shapeArr = new ArrayList<Shape>();
	
	//Add an inputpanel to pick the shape, and a mouselistener for interaction
	public PaintPanel(InputPanel i){
		ipanel = i; //Inputpanel
		setPreferredSize( new Dimension( 700, 500 ) );
		setBackground(Color.WHITE);
		// Two separate listener objects update the same coordinate fields, so press and drag
		// events still meet.
		addMouseListener(new paintListener());
		addMouseMotionListener(new paintListener());
	}

	//Draw the picture depending on what you select
	public void paintComponent(Graphics obj){
		super.paintComponent(obj);
		// Shapes are drawn in insertion order, so later shapes cover earlier ones.
		for(Shape s: shapeArr){ //Draw from arraylist
			s.draw(obj, s.x1,s.y1,s.x2,s.y2);
		}
		// The shape being dragged is drawn last as a preview and is not stored.
		drawOrSave(false, obj); //Draw on the panel

	}
	
	//Draw or save on the arraylist
	//Inputs whether you are drawing or saving on array and what method to use to draw depending on shape
	public void drawOrSave(boolean choice, Graphics obj){
		// A click without a drag leaves x2 and y2 null, so nothing is drawn or stored.
		if(x1 != null && y1 != null && x2 != null && y2 != null){ //Check if the values are null or not
			if (ipanel.getShapeType().equals("Rectangle")) { //If the creating shape is Rectangle
				Rectangle rectObj = new Rectangle(x1,y1);
				rectObj.shapeType = "Rectangle";
				rectObj.update(x2,y2);
				// Color and fill are read at creation time, so a stored shape keeps the settings
				// that were current on release.
				rectObj.setShapeColor(ipanel.getShapeColor());
				rectObj.setShapeFilled(ipanel.getFill());
					if(choice){
						shapeArr.add(rectObj); //Add to the arraylist
					} else{
						rectObj.draw(obj, x1,y1,x2,y2); //Draw
					}
			} else if (ipanel.getShapeType().equals("Oval")) { //If the creating shape is Oval
				Oval ovalObj = new Oval(x1,y1);
				ovalObj.shapeType = "Oval";
				ovalObj.update(x2,y2);
				ovalObj.setShapeColor(ipanel.getShapeColor());
				ovalObj.setShapeFilled(ipanel.getFill());
				if(choice){
					shapeArr.add(ovalObj); //Add to the arraylist
				} else{
					ovalObj.draw(obj, x1,y1,x2,y2); //Draw
				}
			}else if (ipanel.getShapeType().equals("Line")) { //If the creating shape is Line
				Line lineObj = new Line(x1,y1);
				lineObj.shapeType = "Line";
				lineObj.update(x2,y2);
				lineObj.setShapeColor(ipanel.getShapeColor());
				lineObj.setShapeFilled(ipanel.getFill());
				if(choice){
					shapeArr.add(lineObj); //Add to the arraylist
				} else{
					lineObj.draw(obj, x1,y1,x2,y2); //Draw
				}
			}
		}
	}
	
	//Mouse Listener class for mouse pressed, dragged and released
	private class paintListener extends MouseAdapter{
		public void mousePressed(MouseEvent event){
			//Retrieve original coordinates
				x1 = event.getX(); y1 = event.getY();
		}
		public void mouseDragged(MouseEvent event){
			//Retrieve new coordinates
				x2 = event.getX(); y2 = event.getY();
			//Repaint tool
				repaint();
		}
		public void mouseReleased(MouseEvent event){
			//Save using it on the arraylist
				drawOrSave(true, null);
			//Clear the values for later use
				x1 = null;
				x2 = null;
				y1 = null;
				y2 = null;
				// Clearing the coordinates and repainting removes the preview. The stored copy is
				// drawn from shapeArr.
				repaint();
		}
	}
}
