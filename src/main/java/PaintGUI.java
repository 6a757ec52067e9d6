import java.awt.BorderLayout;

import javax.swing.JFrame;

public class PaintGUI {

	public static void main(String[] args) {
		//Initialize frames
		JFrame frame = new JFrame ("Paint!");
		// Both windows use EXIT_ON_CLOSE, so closing either one ends the program.
		JFrame animationControl = new JFrame("Animation");
		animationControl.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//Initialize shape panel
		InputPanel inputP = new InputPanel();
		
		//Initialize drawing panel
		PaintPanel paintP = new PaintPanel(inputP);
		
		//Add the painting tools to the panel
		frame.getContentPane().add(inputP,BorderLayout.WEST);
		
		//Add the Paintpanel to the center
		frame.getContentPane().add(paintP, BorderLayout.CENTER);
		
		//Create the animation controls for the paint panel
		AnimationControlPanel animate = new AnimationControlPanel(paintP);
		
		// InputPanel must exist before PaintPanel, and PaintPanel before the animation panel,
		// because each constructor takes the previous one.
		animationControl.getContentPane().add(animate);
		
		// pack sizes each window from its panels' preferred sizes.
		animationControl.pack();
		frame.pack();
		frame.setVisible(true);
		animationControl.setVisible(true);
	}

}
