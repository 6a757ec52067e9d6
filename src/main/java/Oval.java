import java.awt.Graphics;

public class Oval extends Shape{
	
	//Constructor to assign initial coordinates
	public Oval(int x1, int y1){
		super(x1, y1);
	}

	//Draw method used when going through the array or in real time
	public void draw(Graphics obj, int x1, int y1, int x2, int y2){
		obj.setColor(shapeColor);
		// Drawing needs a top-left corner and positive size, whatever the drag direction.
		int width = Math.abs(x2-x1);
		int height = Math.abs(y2-y1);
		//Draw oval depending on what direction you are drawing
			//Drag Up and Left
			if(x2 < x1 && y2 < y1){
				if (shapeFilled){
					obj.fillOval(x2,y2,width,height); 
				} else{
					obj.drawOval(x2,y2,width,height); 
				}
			//Drag Down and Left
			} else if(x2 < x1 && y2 >= y1){
				if (shapeFilled){
					obj.fillOval(x2,y1,width,height); 
				} else{
					obj.drawOval(x2,y1,width,height);
				}
			//Drag Up and Right
			} else if(x2 >= x1 && y2 < y1){
				if (shapeFilled){
					obj.fillOval(x1,y2,width,height); 
				} else{
					obj.drawOval(x1,y2,width,height);
				}
			//Drag Down and Right
			} else if (shapeFilled){
				obj.fillOval(x1,y1,width,height);
			} else {
				obj.drawOval(x1,y1,width,height);
			}
		
	}
}
