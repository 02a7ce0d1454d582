import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The main window: the item column on the left, the room on the right, the menus above and a
 * status bar below.
 */
class FurnMover extends JFrame {

    public FurnMover(){
	super("Furniture Mover");
	JLabel statusBar = new JLabel(" ");
	rightPanel = new RightPanel();
	leftPanel = new LeftPanel(statusBar, this, rightPanel.getMainPanel());
	// the room hands items back to the column
	rightPanel.getMainPanel().itemPanel = leftPanel.getItemPanel();
	getContentPane().add(leftPanel, BorderLayout.WEST);
	getContentPane().add(rightPanel, BorderLayout.CENTER);
	getContentPane().add(statusBar, BorderLayout.SOUTH);
	setJMenuBar(new FurnMenuBar(this, statusBar, leftPanel, rightPanel));
	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	pack();
    }

    public static void main(String[] args){
	new FurnMover().setVisible(true);
    }

    LeftPanel leftPanel;
    RightPanel rightPanel;
}
