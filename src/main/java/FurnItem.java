/*
 * Holds one furniture piece: its size in units, its colour, its display name and its pixel
 * position inside a panel. It also converts between colour words and AWT colours for a text save
 * format. Names are kept with underscores turned into spaces, and getPrintableName turns spaces
 * and tabs back into underscores so the name saves as one whitespace-free token. Colour words map
 * to nine AWT colours, and any word or colour outside that set falls back to red.
 */
import java.awt.Color;

class FurnItem {
    // default constructor
    public FurnItem(){
	// Zero size and an empty name; ItemPanel.loadPanel builds items this way and then fills every
	// field through the setters.
	this.width = 0;
	this.height = 0;
	this.color = DEFAULT_COLOR;
	this.name = "";
	this.locX = 0;
	this.locY = 0;
    }

    /**
     * The name goes through de_Name, so "desk_lamp" is stored as "desk lamp"; the position stays
     * 0,0 until a panel places the item.
     */
    public FurnItem(int width, int height, Color color, String name){
	this.width = width;
	this.height = height;
	this.color = color;
	this.name = name;
	this.de_Name();
	this.locX = 0;
	this.locY = 0;
    }

    public void setWidth(int width){
	this.width = width;
    }

    public int getWidth(){
	return width;
    }

    public void setHeight(int height){
	this.height = height;
    }
    
    public int getHeight(){
	return height;
    }

    public void setColor(Color color){
	this.color = color;
    }

    /**
     * Matching is exact and case-sensitive, so "Red" or any unlisted word gives DEFAULT_COLOR
     * (red); a null argument throws NullPointerException at the first equals.
     */
    public void setColor(String colorStr){
	if (colorStr.equals("red")){
	    this.color = Color.red;
	}
	else if (colorStr.equals("orange")){
	    this.color = Color.orange;
	}
	else if (colorStr.equals("yellow")){
	    this.color = Color.yellow;
	}
	else if (colorStr.equals("green")){
	    this.color = Color.green;
	}
	else if (colorStr.equals("cyan")){
	    this.color = Color.cyan;
	}
	else if (colorStr.equals("blue")){
	    this.color = Color.blue;
	}
	else if (colorStr.equals("magenta")){
	    this.color = Color.magenta;
	}
	else if (colorStr.equals("pink")){
	    this.color = Color.pink;
	}
	else if (colorStr.equals("white")){
	    this.color = Color.white;
	}
	else {
	    this.color = DEFAULT_COLOR;
	}
    }

    public Color getColor(){
	return color;
    }

    /**
     * Inverse of setColor(String), comparing by RGB value through Color.equals. Any colour outside
     * the nine, e.g. Color.black, yields "red", so it comes back as red after a save and load.
     */
    public String getColorStr(){
	String colorStr = "";
	if (color.equals(Color.red)){
	    colorStr = "red";
	}
	else if (color.equals(Color.orange)){
	    colorStr = "orange";
	}
	else if (color.equals(Color.yellow)){
	    colorStr = "yellow";
	}
	else if (color.equals(Color.green)){
	    colorStr = "green";
	}
	else if (color.equals(Color.cyan)){
	    colorStr = "cyan";
	}
	else if (color.equals(Color.blue)){
	    colorStr = "blue";
	}
	else if (color.equals(Color.magenta)){
	    colorStr = "magenta";
	}
	else if (color.equals(Color.pink)){
	    colorStr = "pink";
	}
	else if (color.equals(Color.white)){
	    colorStr = "white";
	}
	else {
	    colorStr = DEFAULT_COLOR_STR;
	}
	return colorStr;
    }


   
    /**
     * Underscores become spaces here too, which turns a name read from a saved file back into its
     * display form.
     */
    public void setName(String name){
	this.name = name;
	this.de_Name();
    }

    public String getName(){
	return name;
    }

    /**
     * Spaces and tabs both become '_', e.g. "office desk" plus a tab and "A" gives
     * "office_desk_A". Each replacement rebuilds the string, and the catch returns whatever has
     * been replaced so far.
     */
    public String getPrintableName(){
	String printName = this.name;
	int index = printName.indexOf(' ');
	try {
	    // replace all ' ' with '_'
	    while (index != -1){
		StringBuffer sb = new StringBuffer(printName);
		sb.setCharAt(index, '_');
		printName = sb.toString();
		index = printName.indexOf(' ');
	    }

	    // replace all '\t' with '_'
	    index = printName.indexOf('\t');
	    while (index != -1){
		StringBuffer sb = new StringBuffer(printName);
		sb.setCharAt(index, '_');
		printName = sb.toString();
		index = printName.indexOf('\t');
	    }
	    return printName;

	}
	catch (Exception e){
	    return printName;
	}
    }
    
    // replace all '_' with ' '
    private void de_Name(){
	// name must be non-null: indexOf runs before the try, so the catch does not cover a null name.
	int index = name.indexOf('_');
	try {
	    while (index != -1){
		StringBuffer sb = new StringBuffer(name);
		sb.setCharAt(index, ' ');
		name = sb.toString();
		index = name.indexOf('_');
	    }
	}
	catch (Exception e){
	   
	}
    }

    /**
     * locX and locY are pixel offsets in the panel that holds the item and are not multiplied by
     * any scale factor.
     */
    public void setLocX(int locX){
	this.locX = locX;
    }

    public int getLocX(){
	return locX;
    }

    public void setLocY(int locY){
	this.locY = locY;
    }

    public int getLocY(){
	return locY;
    }
    
    /**
     * width and height are in units; a panel multiplies them by its scale factor to get pixels.
     */
    private int width;
    private int height;
    private int locX;
    private int locY;
    private Color color;
    private String name;
    private static final Color DEFAULT_COLOR = Color.red;
    private static final String DEFAULT_COLOR_STR = "red";
}
