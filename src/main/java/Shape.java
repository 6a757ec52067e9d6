import java.awt.Color;
import java.awt.Graphics;

public abstract class Shape {
	protected int x1,x2,y1,y2;
	protected boolean shapeFilled;
	protected String shapeType;
	protected Color shapeColor;
	public Shape(int x1, int y1){ //Initially intialize objects with the first position of the mouse pressed
		this.x1 = x1;
		this.y1 = y1;
	}
	/**
	 * Coordinates are passed in rather than read from the fields. PaintPanel passes the stored
	 * fields for saved shapes.
	 */
	public abstract void draw(Graphics g,int x1, int y1, int x2, int y2); //Draw the specific object according to the type
	/**
	 * x2 and y2 are set only here, so a shape must be updated before it is drawn from its fields.
	 */
	public void update(int x2, int y2){ //Update the object everytime the button is dragged upon
		this.x2 = x2;
		this.y2 = y2;
	}
	//Set the filled option to true or false
	public void setShapeFilled(boolean b){
		shapeFilled = b;
	}
	//Set the color
	public void setShapeColor(Color c){
		// shapeColor stays null until this is called.
		shapeColor = c;
	}
	public void setShapeType(String s){
		shapeType = s;
	}
}
