/*
 * Shows furniture pieces waiting to go into the room as one column stacked top to bottom. Each
 * piece is drawn as a filled rectangle, scaled by scaleFactor, with its name above it. A mouse
 * release (or a press, where that is the popup trigger) hit-tests the items to set selectedItem,
 * and the popup's actions remove or edit the selected piece or hand it to the room through the
 * scroll panel's MainPanel. The static helpers for saving, loading, drawing and hit-testing take
 * the list and scale as arguments so the room can reuse them. After any removal or size change,
 * repositionItems restacks the column with ITEM_VERT_SPACE pixel gaps.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A single column of furniture items waiting to be placed in the room. Releasing the mouse, or the
 * press that is a popup trigger, selects an item, and the popup offers add to room, remove and
 * properties.
 */
class ItemPanel extends JPanel implements MouseListener, MouseMotionListener {

    Frame frame;
    JLabel statusBar;
  
    /**
     * The panel listens to its own mouse events; a selectedItem of -1 means nothing is selected.
     */
    public ItemPanel (JLabel statusBar, Frame frame, ItemScrollPanel sp){
	this.frame = frame;
	this.itemScrollPanel = sp;
	this.setBackground( new Color(120,0,120));
	this.statusBar = statusBar;
	this.addMouseListener (this);
	this.addMouseMotionListener (this);
	items = new ArrayList();
	itemPopup = new ItemPopupMenu(this);
	selectedItem = -1;
    }

    /**
     * Replaces the list rather than clearing it; the preferred size is left unchanged.
     */
    public void reset(){
	items = new ArrayList();
	this.selectedItem = - 1;
	this.repaint();
    }


    /**
     * Values of zero or less are ignored, so drawn items never collapse to nothing or flip. The
     * column is restacked at the new scale.
     */
    public void setScaleFactor(int sf){
	if (sf > 0){
	    scaleFactor = sf;
	    repositionItems();
	    this.repaint();
	}
    }


    public void savePanel(PrintWriter pw){
	savePanel(pw, "itemPanel", items);
    }


    /**
     * Writes one panel's section; the room (MainPanel) writes its own items the same way.
     */
    static void savePanel(PrintWriter pw, String panel, ArrayList items){
	// Between the panel and items tags, each item line holds the printable name, the colour word,
	// the width and height in units and the pixel location, e.g. office_desk blue 10 5 20 20
	// between item tags.
	pw.println("<" + panel + ">");
	pw.println("<items>");
	for (int i = 0; i < items.size(); i++){
	    // format: <item> (name) (color) (width) (height) (locX) (locY) </item>
	    FurnItem item = (FurnItem) items.get(i);
	    pw.print("<item> ");
	    // The printable name has no spaces or tabs, so it stays one token when loadPanel splits
	    // the line on whitespace.
	    pw.print(item.getPrintableName() + " " +
		     item.getColorStr()      + " " +
		     item.getWidth()         + " " +
		     item.getHeight()        + " " +
		     item.getLocX()          + " " +
		     item.getLocY() );
	    pw.println(" </item>");
	}
	pw.println("</items>");
	pw.println("</" + panel + ">");
    }


    public void loadPanel(BufferedReader br){
	// reset must come first: it assigns a fresh list to items, and that new list is the one passed
	// to the loader, so loaded items replace the old ones instead of being appended.
	reset();
	loadPanel(br, "itemPanel", items);
	this.repaint();
    }


    /**
     * Reads one panel's section, written by savePanel, into items.
     */
    static void loadPanel(BufferedReader br, String panel, ArrayList items){
	try {
	    // The first line must be the opening panel tag, or nothing is read. Lines up to the
	    // closing panel tag other than the items block are skipped. An end of stream (null line)
	    // or a blank line throws inside the try and abandons the rest of the section, while items
	    // already added stay.
	    String line = br.readLine();
	    StringTokenizer st = 
		new StringTokenizer(line);
	    String token = st.nextToken();
	    if (token.equals("<" + panel + ">")){
		line = br.readLine();
		st = new StringTokenizer(line);
		token = st.nextToken();
	
		while (!token.equals("</" + panel + ">")){
		    if (token.equals("<items>")){
			line = br.readLine();
			st = new StringTokenizer(line);
			token = st.nextToken();
			while (!token.equals("</items>")){
			    if (token.equals("<item>")){
				// read item
				FurnItem item = new FurnItem();
				// setName turns underscores back into spaces, so a name saved with tabs comes back
				// with spaces.
				item.setName(st.nextToken());
				// An unknown colour word loads as red.
				item.setColor(st.nextToken());
				String numStr = st.nextToken();
				
				try {
				    item.setWidth(Integer.parseInt(numStr));
				    numStr = st.nextToken();
				    item.setHeight(Integer.parseInt(numStr));
				    numStr = st.nextToken();
				    item.setLocX(Integer.parseInt(numStr));
				    numStr = st.nextToken();
				    item.setLocY(Integer.parseInt(numStr));
				    // The item is added only after all four numbers parse; a bad number prints an
				    // error and drops that item.
				    items.add(item);
				} 
				catch (Exception nfe){
				    System.out.println("ERROR! " + nfe);
				}
				
				// Consumes the closing item tag so the inner loop moves on to the next line.
				token = st.nextToken();			
			    }
			    line = br.readLine();
			    st = new StringTokenizer(line);
			    token = st.nextToken();
			}
		    }
		    line = br.readLine();
		    st = new StringTokenizer(line);
		    token = st.nextToken();
		}
	    }
	} catch (Exception e){
	    System.out.println("ERROR in " + panel + "! " + e);
	}
    }




    public void paintComponent(Graphics g){
	super.paintComponent(g);
	for (int i = 0; i < items.size(); i++){
	    FurnItem cp = (FurnItem) items.get(i);
	    drawItem(g, cp, this, scaleFactor, true);
	}
	if (selectedItem != -1){
	    drawSelection(g);
	}
    }




    /**
     * Shared with the room, which draws at its own scale and may hide the names.
     */
    static void drawItem(Graphics g, FurnItem item, JPanel panel, int scaleFactor, boolean showName){
	// Pixel size is units times scale, e.g. width 10 at scale 3 fills 30 pixels.
	g.setColor(item.getColor());
	g.fillRect(item.getLocX(), item.getLocY(), item.getWidth()*scaleFactor, item.getHeight()*scaleFactor);
	g.setFont(new Font("SansSerif", Font.PLAIN, 12));
	if (showName){
	    // The baseline sits one pixel above the rectangle, so the name is drawn just over the
	    // item.
	    g.drawString(item.getName(), item.getLocX(), item.getLocY() - 1);
	}
	// grow entire panel if needed
	int pw = panel.getWidth();
	int ph = panel.getHeight();
	if (item.getLocX() + (item.getWidth() * scaleFactor) > panel.getWidth()){
	    pw = item.getLocX() + (item.getWidth() * scaleFactor) + ITEM_HORIZ_SPACE;
	}
	if (item.getLocY() + (item.getHeight() * scaleFactor) > panel.getHeight()){
	    ph = item.getLocY() + (item.getHeight() * scaleFactor) + ITEM_VERT_SPACE;
	}
	panel.setPreferredSize(new Dimension(pw, ph));
	panel.revalidate();
    }


   
    private void drawSelection(Graphics g){
	if (selectedItem == -1){
	    return;
	}
	FurnItem cp = (FurnItem) items.get(selectedItem);
	int locX = 1;
	int locY = cp.getLocY();
	g.setColor(Color.white);
	// Draws the right half of an 18x10 oval from x=1, a white marker in the 20-pixel left margin
	// level with the item's top.
	g.fillArc(locX, locY, 18, 10, -90, 180);
    }

    

    public void mousePressed(MouseEvent me){
	mx = me.getX();
	my = me.getY();
	// Linux sends the popup trigger with the press, other systems with the release.
	if (me.isPopupTrigger()){
	    // Forwarded so that selection and the popup follow the same path whichever event carries
	    // the trigger.
	    mouseReleased(me);
	}
    }


    public void mouseReleased( MouseEvent me) {
	mx = me.getX();
	my = me.getY();
	// Every release reselects, so releasing over empty space clears the selection to -1; the popup
	// opens only when an item was hit.
	selectedItem = getSelectedItem(mx, my);	
	if (me.isPopupTrigger() && selectedItem != -1){
	    itemPopup.show(me.getComponent(), me.getX(), me.getY());
	}
	this.repaint();
    }
    
    
    public void mouseDragged( MouseEvent me) {
	mx = me.getX();
	my = me.getY();
    }
    
    public void mouseClicked( MouseEvent me) {
	mx = me.getX();
	my = me.getY();
    }
    
    public void mouseMoved( MouseEvent me) {

    }
    
    public void mouseEntered(MouseEvent me){}
    
    public void mouseExited (MouseEvent me){}


    /**
     * The dialog edits a fresh blank item, which is appended only when the user confirms.
     */
    public void addNewItem(){
	FurnItem cp = new FurnItem();
	ItemPropertiesDialog ipd = 
	    new ItemPropertiesDialog(frame, cp);
	ipd.pack();
	ipd.setVisible(true);
	if (ipd.isOK()){
	    int locX = ITEM_HORIZ_SPACE;
	    int locY = ITEM_VERT_SPACE;
	    if (items.size() != 0){
		FurnItem lastItem = (FurnItem) items.get(items.size() - 1);
		// Stacks below the last item: with the last item at y=20, height 5 and scale 3, the new y
		// is 20 + 20 + 15 = 55.
		locY += lastItem.getLocY() + (lastItem.getHeight() * scaleFactor);	
	    }
	    cp.setLocX(locX);
	    cp.setLocY(locY);
	    items.add(cp);
	    this.repaint();
	}
    }


    /**
     * Same placement as addNewItem; the item's previous location is overwritten.
     */
    public void addOldItem(FurnItem item){
	int locX = ITEM_HORIZ_SPACE;
	int locY = ITEM_VERT_SPACE;

	if (items.size() != 0){
	    FurnItem lastItem = (FurnItem) items.get(items.size() - 1);
	    locY += lastItem.getLocY() + (lastItem.getHeight() * scaleFactor);	
	}
	item.setLocX(locX);
	item.setLocY(locY);
	items.add(item);
	this.repaint();
    }


    public void viewItemProperties(){
	if ((selectedItem >= 0) && (selectedItem < items.size())){
	    FurnItem item = (FurnItem) items.get(selectedItem);
	    ItemPropertiesDialog ipd =
		new ItemPropertiesDialog (frame, item);
	    ipd.pack();
	    ipd.setVisible(true);
	    // The dialog may have changed the size, so the column is restacked and the selection
	    // cleared.
	    repositionItems();
	    selectedItem = -1;
	    this.repaint();	    
	}
    }



    public FurnItem removeItem(){
	if ((selectedItem >= 0) && (selectedItem < items.size())){
	    FurnItem item = (FurnItem) items.remove(selectedItem);
	    repositionItems();
	    selectedItem = -1;
	    this.repaint();	    
	    return item;
	}
	// With no valid selection a blank zero-size item is returned, so addItemToRoom then hands that
	// blank item to the room.
	return new FurnItem();
    }




    public void addItemToRoom(){
	FurnItem cp = removeItem();
	// The item leaves this column before the room receives it.
	itemScrollPanel.getMainPanel().addItem(cp);
    }


 

   
    
    public int getSelectedItem(int mx, int my){
	return getSelectedItem(items, scaleFactor, mx, my);
    }


    // the same rule for the room's items at the room's scale
    static int getSelectedItem(ArrayList items, int scaleFactor, int mx, int my){
	// Rectangles are half-open: an item at x=20 with width 10 and scale 3 is hit for x from 20 to
	// 49 but not at 50. The first match in list order wins, and -1 means no hit.
	int idx = -1;
	boolean found = false;
	for (int i = 0; (i < items.size())&&(!found); i++){
	    FurnItem cp = (FurnItem) items.get(i);
	    if ((mx >= cp.getLocX())&&(mx < cp.getLocX() + (cp.getWidth() * scaleFactor))
		&&(my >= cp.getLocY())&&(my < cp.getLocY() + (cp.getHeight() * scaleFactor))){
		found = true;
		idx = i;
	    }
	}
	return idx;
    }



    /**
     * locX is kept; the first item goes to y=20 and each next one to the previous top plus its
     * scaled height plus 20. pw and ph stay 0 unless an item after the first overflows the current
     * bounds; drawItem enlarges the preferred size again at the next paint.
     */
    public void repositionItems(){
	int pw = 0;
	int ph = 0;	
	if (items.size() != 0){
	    FurnItem item = (FurnItem) items.get(0);
	    item.setLocY(ITEM_VERT_SPACE);
	}
	for (int i = 1; i < items.size(); i++){
	    final FurnItem item = (FurnItem) items.get(i);
	    FurnItem prevItem = (FurnItem) items.get(i - 1);
	    int ly = prevItem.getLocY() + (prevItem.getHeight() * scaleFactor) + ITEM_VERT_SPACE;
	    item.setLocY(ly);
	    if (item.getLocX() + (item.getWidth() * scaleFactor) > this.getWidth()){
		pw = item.getLocX() + (item.getWidth() * scaleFactor) + ITEM_HORIZ_SPACE;
	    }
	    if (item.getLocY() + (item.getHeight() * scaleFactor) > this.getHeight()){
		// The bottom margin uses ITEM_HORIZ_SPACE; both spacings are 20 pixels.
		ph = item.getLocY() + (item.getHeight() * scaleFactor) + ITEM_HORIZ_SPACE;
	    }
	}
	this.setPreferredSize(new Dimension(pw, ph));
	this.revalidate();
    }






    /**
     * Each action works on the ItemPanel's current selection, which mouseReleased sets just before
     * the menu is shown.
     */
    static class ItemPopupMenu extends JPopupMenu {
	public ItemPopupMenu (ItemPanel ip){
	    this.ip = ip;
	    JMenuItem menuItem = new JMenuItem("Add to Room");
	    menuItem.setMnemonic(KeyEvent.VK_A);
	    menuItem.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
			ItemPopupMenu.this.ip.addItemToRoom();
		    }
		});
	    add(menuItem);
	    menuItem = new JMenuItem("Remove");
	    menuItem.setMnemonic(KeyEvent.VK_R);
	    menuItem.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
			ItemPopupMenu.this.ip.removeItem();
		    }
		});
	    add(menuItem);
	    menuItem = new JMenuItem("Properties");
	    menuItem.setMnemonic(KeyEvent.VK_P);
	    menuItem.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
			ItemPopupMenu.this.ip.viewItemProperties();
		    }
		});
	    add(menuItem);
	}
	private final ItemPanel ip;
    }


    private ItemScrollPanel itemScrollPanel;
    private ArrayList items;
    private int selectedItem;
    private int mx;
    private int my;
    private ItemPopupMenu itemPopup;


    /**
     * Gaps in pixels, between stacked items and as left and top margins.
     */
    private static final int ITEM_VERT_SPACE = 20;
    private static final int ITEM_HORIZ_SPACE = 20;
    /**
     * Pixels per item unit; options.dat or the Options dialog can replace it, and setScaleFactor
     * rejects values of zero or less.
     */
    private int scaleFactor = 3;
 

} // end class
