import java.awt.Color;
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

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The room. Items keep their place in pixels and are drawn at the room's own scale factor; the
 * left button drags an item, and the popup returns it to the item column.
 */
class MainPanel extends JPanel implements MouseListener, MouseMotionListener {

    ItemPanel itemPanel;

    public MainPanel(){
	this.setBackground(Color.darkGray);
	this.addMouseListener(this);
	this.addMouseMotionListener(this);
	items = new ArrayList();
	selectedItem = -1;
	JMenuItem menuItem = new JMenuItem("Return to Items");
	menuItem.setMnemonic(KeyEvent.VK_R);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    MainPanel.this.returnItem();
		}
	    });
	itemPopup.add(menuItem);
    }

    public void reset(){
	items = new ArrayList();
	this.selectedItem = -1;
	this.repaint();
    }

    // values of zero or less are ignored, as in ItemPanel
    public void setScaleFactor(int sf){
	if (sf > 0){
	    scaleFactor = sf;
	    this.repaint();
	}
    }

    public void setVisibleNames(boolean showNames){
	this.showNames = showNames;
	this.repaint();
    }

    public void addItem(FurnItem item){
	items.add(item);
	this.repaint();
    }

    // written after the item column's section, in the same form
    public void savePanel(PrintWriter pw){
	ItemPanel.savePanel(pw, "mainPanel", items);
    }

    public void loadPanel(BufferedReader br){
	reset();
	ItemPanel.loadPanel(br, "mainPanel", items);
	this.repaint();
    }

    public void paintComponent(Graphics g){
	super.paintComponent(g);
	for (int i = 0; i < items.size(); i++){
	    ItemPanel.drawItem(g, (FurnItem) items.get(i), this, scaleFactor, showNames);
	}
    }

    public void mousePressed(MouseEvent me){
	mx = me.getX();
	my = me.getY();
	selectedItem = ItemPanel.getSelectedItem(items, scaleFactor, mx, my);
	showPopup(me);
    }

    // the picked item follows the left button
    public void mouseDragged(MouseEvent me){
	if (selectedItem != -1 && SwingUtilities.isLeftMouseButton(me)){
	    FurnItem item = (FurnItem) items.get(selectedItem);
	    item.setLocX(item.getLocX() + me.getX() - mx);
	    item.setLocY(item.getLocY() + me.getY() - my);
	    mx = me.getX();
	    my = me.getY();
	    this.repaint();
	}
    }

    public void mouseReleased(MouseEvent me){
	showPopup(me);
    }

    public void mouseClicked(MouseEvent me){}

    public void mouseMoved(MouseEvent me){}

    public void mouseEntered(MouseEvent me){}

    public void mouseExited(MouseEvent me){}

    // Linux sends the popup trigger with the press, other systems with the release
    private void showPopup(MouseEvent me){
	if (me.isPopupTrigger() && selectedItem != -1){
	    itemPopup.show(this, me.getX(), me.getY());
	}
    }

    private void returnItem(){
	itemPanel.addOldItem((FurnItem) items.remove(selectedItem));
	selectedItem = -1;
	this.repaint();
    }

    private ArrayList items;
    private int selectedItem;
    private int mx;
    private int my;
    private boolean showNames = true;
    private int scaleFactor = 3;
    private JPopupMenu itemPopup = new JPopupMenu();
}
