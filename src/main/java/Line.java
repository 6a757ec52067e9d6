import java.awt.Graphics;

public class Line extends Shape{
	
	//Constructor to assign initial coordinates
	public Line(int x1, int y1){
		super(x1,y1);
	}
	
	//Draw method used when going through the array or in real time
	public void draw(Graphics obj, int x1, int y1, int x2, int y2){
		// Color is set on every call because the same Graphics draws many shapes. The fill flag
		// has no effect on lines.
		obj.setColor(shapeColor);
		obj.drawLine(x1,y1,x2,y2);
	}
}
