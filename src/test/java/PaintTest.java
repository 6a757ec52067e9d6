/*
 * Tests for a paint program with an animation control. The fixture wires InputPanel, PaintPanel
 * and AnimationControlPanel together. Tests drive them by clicking buttons found by their text and
 * by sending synthetic mouse events to the paint panel. They then check the stored shapes, the
 * pixels painted into an offscreen image, and the frame counter label. Playback tests click Run
 * and poll until the button reads "Run" again. Meanwhile a listener records each text the frame
 * label takes in the shared shown list.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class PaintTest {
	private InputPanel inputP;
	private PaintPanel paintP;
	private AnimationControlPanel animate;
	private JLabel frames;
	private List<String> shown = new ArrayList<String>();

	//Join the panels as PaintGUI.main does
	@Before
	public void setUp() {
		inputP = new InputPanel();
		paintP = new PaintPanel(inputP);
		animate = new AnimationControlPanel(paintP);
		paintP.setSize(700, 500);
		// The label is found by its starting text, so this lookup works only on a fresh control
		// panel that still has one frame.
		frames = (JLabel) find(animate, "Frame:1/1");
		// The listener collects every label text for the whole test; run() clears the list first,
		// so afterwards it holds only what one playback showed.
		frames.addPropertyChangeListener("text", e -> shown.add((String) e.getNewValue()));
	}

	@Test
	public void mainShowsBothWindows() {
		PaintGUI.main(new String[0]);
		List<String> titles = new ArrayList<String>();
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing()) {
				titles.add(f.getTitle());
			}
			// Every frame is disposed, showing or not, so the windows opened by main do not
			// outlive this test.
			f.dispose();
		}
		assertTrue(titles.contains("Paint!") && titles.contains("Animation"));
	}

	@Test
	public void dragPreviewsThenStoresShapeOfChosenTool() {
		String[] tools = {"Rectangle", "Circle", "Line"};
		Class<?>[] types = {Rectangle.class, Oval.class, Line.class};
		for (int i = 0; i < tools.length; i++) {
			click(inputP, tools[i]);
			// The y offsets 10, 160 and 310 keep each tool's shape in its own band of the 700 by
			// 500 panel.
			int y = 10 + 150 * i;
			mouse(MouseEvent.MOUSE_PRESSED, 100, y);
			mouse(MouseEvent.MOUSE_DRAGGED, 300, y + 100);
			// While the mouse is still down the count stays at i, so the drag only previews the
			// shape.
			assertEquals(i, paintP.shapeArr.size());
			// The top stays 10 because shapes stored in earlier passes are painted too; for i = 2
			// the pixels run from the first rectangle's top at 10 down to the line's end at 410.
			assertArrayEquals(new int[] {100, 10, 300, y + 100}, bounds(paint()));
			mouse(MouseEvent.MOUSE_RELEASED, 300, y + 100);
			Shape s = paintP.shapeArr.get(i);
			assertSame(types[i], s.getClass());
			// The stored corners are the press and release points.
			assertArrayEquals(new int[] {100, y, 300, y + 100}, new int[] {s.x1, s.y1, s.x2, s.y2});
		}
		//A click without a drag stores nothing
		mouse(MouseEvent.MOUSE_PRESSED, 50, 50);
		mouse(MouseEvent.MOUSE_RELEASED, 50, 50);
		assertEquals(3, paintP.shapeArr.size());
	}

	@Test
	public void filledTogglesFillOfNextShape() {
		click(inputP, "Rectangle");
		click(inputP, "Filled");
		drag(100, 100, 200, 200);
		click(inputP, "Filled");
		drag(300, 100, 400, 200);
		BufferedImage img = paint();
		// The default colour is black. The second Filled click turns fill off again, so the second
		// rectangle's inside stays white.
		assertEquals(Color.BLACK.getRGB(), img.getRGB(150, 150));
		assertEquals(Color.WHITE.getRGB(), img.getRGB(350, 150));
	}

	@Test
	public void colorOkSetsNextShapeAndSwatchCancelKeepsIt() throws Exception {
		chooseColor(Color.RED, "OK");
		drag(10, 10, 50, 50);
		chooseColor(Color.BLUE, "Cancel");
		drag(10, 10, 50, 50);
		assertEquals(Color.RED, paintP.shapeArr.get(0).shapeColor);
		assertEquals(Color.RED, paintP.shapeArr.get(1).shapeColor);
		// This takes the first component in depth-first order whose class is exactly JPanel,
		// treated here as the colour swatch.
		assertEquals(Color.RED, find(inputP, c -> c.getClass() == JPanel.class).getBackground());
	}

	@Test
	public void newFrameAndPrevSwitchFrames() {
		drag(10, 10, 50, 50);
		ArrayList<Shape> first = paintP.shapeArr;
		click(animate, "New Frame");
		assertEquals("Frame:2/2", frames.getText());
		assertTrue(paintP.shapeArr.isEmpty());
		click(animate, "Prev");
		assertEquals("Frame:1/2", frames.getText());
		// assertSame shows that Prev brings back the very list frame 1 had, not a copy.
		assertSame(first, paintP.shapeArr);
		assertEquals(1, first.size());
		//Prev on the first frame stays there
		click(animate, "Prev");
		assertEquals("Frame:1/2", frames.getText());
		assertSame(first, paintP.shapeArr);
	}

	@Test
	public void runPlaysFramesThenShowsLast() throws Exception {
		ArrayList<Shape> last = drawTwoFrames();
		run();
		// Playback shows each frame once, in order, and then stops.
		assertEquals(Arrays.asList("Frame:1/2", "Frame:2/2"), shown);
		assertSame(last, paintP.shapeArr);
	}

	@Test
	public void runAfterRevisitingLastFrameStoresItOnce() throws Exception {
		ArrayList<Shape> second = drawTwoFrames();
		click(animate, "Prev");
		click(animate, "Next");
		run();
		click(animate, "New Frame");
		// Reaching 3/3 rather than 4/4 shows the revisited last frame was not added to the frames
		// a second time.
		assertEquals("Frame:3/3", frames.getText());
		assertTrue(paintP.shapeArr.isEmpty());
		click(animate, "Prev");
		assertSame(second, paintP.shapeArr);
	}

	@Test
	public void runAfterPrevOnFirstFramePlaysIt() throws Exception {
		drag(10, 10, 50, 50);
		ArrayList<Shape> first = paintP.shapeArr;
		click(animate, "Prev");
		run();
		assertEquals("Frame:1/1", frames.getText());
		click(animate, "New Frame");
		assertEquals("Frame:2/2", frames.getText());
		click(animate, "Prev");
		assertSame(first, paintP.shapeArr);
	}

	@Test
	public void stopOrNewFrameDuringRunKeepsEveryFrame() throws Exception {
		ArrayList<Shape> second = drawTwoFrames();
		//Stop once frame 1 is shown, then the Next button goes on to frame 2
		runAndClick("Frame:1/2", "Stop");
		click(animate, "New Frame");
		assertEquals("Frame:2/2", frames.getText());
		assertSame(second, paintP.shapeArr);
		//Stop before any frame is shown, then Prev leaves frame 2
		click(animate, "Run");
		click(animate, "Stop");
		click(animate, "Prev");
		assertEquals("Frame:1/2", frames.getText());
		//New Frame while frame 2 is shown ends the playback on the new frame
		runAndClick("Frame:2/2", "Next");
		// Afterwards a third, empty frame is current, and frame 2's list sits just before it.
		assertEquals("Frame:3/3", frames.getText());
		assertTrue(paintP.shapeArr.isEmpty());
		click(animate, "Prev");
		assertSame(second, paintP.shapeArr);
	}

	@Test
	public void shapesDrawFromTopLeftInEveryDragDirection() {
		int[][] drags = {{200, 200, 100, 100}, {200, 200, 100, 300}, {200, 200, 300, 100},
				{200, 200, 300, 300}, {200, 200, 100, 200}, {200, 200, 200, 100}};
		for (int[] d : drags) {
			for (Shape s : new Shape[] {new Rectangle(d[0], d[1]), new Oval(d[0], d[1])}) {
				s.setShapeColor(Color.BLACK);
				BufferedImage img = blank();
				s.draw(img.getGraphics(), d[0], d[1], d[2], d[3]);
				// The drags go from 200,200 towards all four corners and also straight left and
				// straight up, so the zero-height and zero-width cases are checked too.
				int[] expected = {Math.min(d[0], d[2]), Math.min(d[1], d[3]), Math.max(d[0], d[2]), Math.max(d[1], d[3])};
				assertArrayEquals(s.getClass() + " " + d[2] + "," + d[3], expected, bounds(img));
			}
		}
	}

	//Draw on frame 1 and on a new frame 2, and return frame 2's shapes
	private ArrayList<Shape> drawTwoFrames() {
		drag(10, 10, 50, 50);
		click(animate, "New Frame");
		drag(60, 60, 90, 90);
		return paintP.shapeArr;
	}

	//Click Run and wait until the playback ends
	private void run() throws Exception {
		AbstractButton run = (AbstractButton) find(animate, "Run");
		shown.clear();
		run.doClick();
		assertEquals("Stop", run.getText());
		// This waits at most 100 times 50 ms, five seconds in all, for the button to leave "Stop".
		for (int i = 0; i < 100 && run.getText().equals("Stop"); i++) {
			Thread.sleep(50);
		}
		assertEquals("Run", run.getText());
		// An empty task on the event thread lets events already queued there finish before the
		// caller asserts.
		SwingUtilities.invokeAndWait(() -> { });
	}

	//Run, click a button after the tick that shows the given frame, and wait until the playback ends
	private void runAndClick(String frame, String button) throws Exception {
		PropertyChangeListener clicker = e -> {
			if (frame.equals(e.getNewValue())) {
				// invokeLater queues the click to run after the current label update completes,
				// rather than inside the setText call that fired this listener.
				SwingUtilities.invokeLater(() -> click(animate, button));
			}
		};
		frames.addPropertyChangeListener("text", clicker);
		run();
		// Removing the listener keeps later playbacks in the same test from clicking again.
		frames.removePropertyChangeListener(clicker);
	}

	//Press Color, then answer the dialog it opens
	private void chooseColor(Color color, String answer) throws Exception {
		// The click is queued on the event thread because the dialog it opens could block the
		// caller until it closes.
		SwingUtilities.invokeLater(() -> click(inputP, "Color"));
		Window dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialog = w;
				}
			}
		}
		// This copy exists because the lambda below needs an effectively final variable, and
		// dialog is reassigned in the loop.
		Window open = dialog;
		SwingUtilities.invokeAndWait(() -> {
			((JColorChooser) find(open, JColorChooser.class::isInstance)).setColor(color);
			((AbstractButton) find(open, answer)).doClick();
		});
		// The second empty task lets the events caused by closing the dialog finish before the
		// next drag.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private void click(Container c, String text) {
		((AbstractButton) find(c, text)).doClick();
	}

	private void drag(int x1, int y1, int x2, int y2) {
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	private void mouse(int id, int x, int y) {
		// Component.dispatchEvent hands the event to the panel's listeners on the calling thread,
		// so the effect is visible on return; each event is button 1 with a click count of 1.
		paintP.dispatchEvent(new MouseEvent(paintP, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private BufferedImage paint() {
		BufferedImage img = blank();
		// The image matches the 700 by 500 size set in setUp, so the whole panel is painted.
		paintP.paint(img.getGraphics());
		return img;
	}

	private static BufferedImage blank() {
		BufferedImage img = new BufferedImage(700, 500, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 700, 500);
		return img;
	}

	//Smallest and largest x and y of the pixels that are not white
	private static int[] bounds(BufferedImage img) {
		// The start values are inverted, so an all-white image returns {700, 500, -1, -1}.
		int[] b = {img.getWidth(), img.getHeight(), -1, -1};
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				if (img.getRGB(x, y) != Color.WHITE.getRGB()) {
					b = new int[] {Math.min(b[0], x), Math.min(b[1], y), Math.max(b[2], x), Math.max(b[3], y)};
				}
			}
		}
		return b;
	}

	//Find a button or label by its text
	private static Component find(Container c, String text) {
		// Components that are neither buttons nor labels map to null, which never equals the text,
		// so the search goes on into their children.
		return find(c, child -> text.equals(child instanceof AbstractButton ? ((AbstractButton) child).getText()
				: child instanceof JLabel ? ((JLabel) child).getText() : null));
	}

	private static Component find(Container c, Predicate<Component> match) {
		for (Component child : c.getComponents()) {
			// The search is depth-first and returns the first match in component order; a matching
			// child is returned without looking inside it.
			Component found = match.test(child) ? child : child instanceof Container ? find((Container) child, match) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
