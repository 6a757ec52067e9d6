import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class AnimationControlPanel extends JPanel {
	private JButton Next;
	private JButton Prev;
	private JButton Run;
	private JLabel Frames;
	private int current_frame;
	private int total_frame;
	private PaintPanel panel;

	
	/**
	 * Entry i holds the shapes of frame i+1. The panel's own list is stored, not a copy, so
	 * drawing on a revisited frame edits the stored frame directly.
	 */
	ArrayList<ArrayList<Shape>> shapeList = new ArrayList<ArrayList<Shape>>();
	
	//Initialize labels, buttons, and the panel
	public AnimationControlPanel(PaintPanel p) {
		// Frames are numbered from 1, so frame n is at shapeList index n-1.
		current_frame = 1;
		total_frame = 1;
		
		//Initialize Panel
		panel = p;
		//Initialize first frame
		Frames = new JLabel("Frame:"+current_frame+"/"+total_frame);
		
		ButtonListener listener = new ButtonListener();
		//Initialize Buttons
		Next = new JButton("New Frame");
		Next.addActionListener(listener);
		Prev = new JButton("Prev");
		Prev.addActionListener(listener);
		Run = new JButton("Run");
		Run.addActionListener(listener);
		
		//Add everything to the pane 
		add(Frames);
		add(Next);
		add(Prev);
		add(Run);

		setPreferredSize(new Dimension(150,200));
		
		//Configure general layout
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		Frames.setAlignmentX( CENTER_ALIGNMENT );
		Next.setAlignmentX( CENTER_ALIGNMENT );
		Prev.setAlignmentX( CENTER_ALIGNMENT );
		Run.setAlignmentX( CENTER_ALIGNMENT );
		
		//Add spaces between components
		add(Box.createRigidArea(new Dimension(110,30)));
		add(Frames);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(Next);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(Prev);
		add(Box.createRigidArea(new Dimension(110,5)));
		add(Run);
	}

	//Actionlistener class for Next, Prev and Run
	private class ButtonListener implements ActionListener {
		/**
		 * refresh runs before current_frame changes, so inside refresh current_frame is still the
		 * frame being left.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == Next) { //If the event source is "Next"
				refresh(1); //Refresh the screen to go to the next frame
				current_frame++;
			} else if (e.getSource() == Prev) { //If the event source is "Previous"
				refresh(-1); //Refresh the screen to go to the previous frame
				current_frame--;
			} else if (e.getSource() == Run) { //If the event source is "Run" the slideshow
				if (Run.getText() == "Stop") { //If the animation is running, stop it and change "Stop" back to "Run"
					timer.stop();
					Run.setText("Run");
				} else{
					//If the last frame is not stored yet, it is the one on the panel
					if(shapeList.size() < total_frame){
						//Save the last frame
						shapeList.add(panel.shapeArr);
					}
					// Playback always restarts at frame 1. The last frame is stored just above
					// because refresh only stores a frame when leaving it.
					current_frame = 1;
					timer.start(); //Start the timer
					Run.setText("Stop"); //Change the button text to stop
				}
			}
			//Re-add the components to the panel at their places between the spaces
			add(Frames, 1);
			add(Next, 3);
			add(Prev, 5);
			add(Run, 7);
		}
	}

	//Timer that pauses the animation for half a second between each frame
	private Timer timer = new Timer(500, new SlideshowListener());
	
	/**
	 * Each tick shows one stored frame and advances. The tick after the last stored frame stops
	 * the timer.
	 */
	private class SlideshowListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (current_frame <= shapeList.size()){ //Set the frame to images saved in current_frame
				// The stored list itself becomes the panel's list, so strokes drawn during
				// playback go into that frame.
				panel.shapeArr = shapeList.get(current_frame-1); //Change the string of arraylist to the current frame
				Frames.setText("Frame:"+current_frame+"/"+total_frame);
				panel.repaint();
				current_frame++; //Go to the next frame
			} else { 
				//If we reach the end
				timer.stop(); //Stop the slideshow
				Run.setText("Run"); //Change "Stop" to "Run" again
				// This goes to the last frame. With 3 frames, current_frame is 4 after frame 3 is
				// shown and returns to 3 here. A frame added during playback is the last frame.
				current_frame = total_frame;
			}
		}
	}
	
	//Refresh the screen when switching frames
	private void refresh(int step) {
		//Check if the frame number you are on is invalid
		if(current_frame < 1){
			// Prev still decrements after the early return below, so current_frame can reach 0.
			// This clamp brings it back to 1.
			current_frame = 1;
		}
		// The frame being left is the one on the panel. After Stop, or during playback,
		// current_frame is the next frame to play, so it is set from the stored frame shown.
		for(int i = 0; i < shapeList.size(); i++){
			if(shapeList.get(i) == panel.shapeArr){
				current_frame = i+1;
			}
		}
		//Cannot go below the first frame
		if (current_frame == 1 && step == -1){
			return;
		}
		if(current_frame > total_frame){
			current_frame = total_frame;
		}
		//Default text if you are not on the last frame
		Next.setText("Next");
		//Save the shapes of the current frame
		if((current_frame-1) == shapeList.size()){ //If the current frame is not stored yet, add it
			// The frame being left is appended only when it is the next free index. Otherwise its
			// stored entry is replaced.
			shapeList.add(current_frame-1, panel.shapeArr); //Store shapeArr in shapeList
		} else{ //If the current frame is already stored, replace it
			shapeList.set(current_frame-1, panel.shapeArr); //Replace the stored frame with shapeArr
		}
		//If you are going to go out of bounds
		if ((current_frame + step) > shapeList.size()){ //If the stored list doesn't have that frame yet
			Next.setText("New Frame");
			total_frame++; //Create a new blank frame
			panel.shapeArr = new ArrayList<Shape>();
			panel.repaint();
		} else { //Go to the stored frame
			if(current_frame+step-1 >= 0){
				panel.shapeArr = shapeList.get(current_frame+step-1);
			}
			panel.repaint(); //Edit the panel
		}
		// The label shows the destination frame because the caller updates current_frame only
		// after this returns.
		Frames.setText("Frame:"+(current_frame+step)+"/"+total_frame);
		//If you are going to create a new frame
		if(current_frame+step == total_frame){
			Next.setText("New Frame");
		}
	}
}
