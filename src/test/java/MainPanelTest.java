/*
 * Checks the room through the real main window. Each test starts with a 10 by 5 table at (100,
 * 100), drives the room with synthetic mouse events and menu clicks, and compares the text each
 * panel's savePanel writes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The room's jobs: moving furniture, returning it to the column, and File > Save, New and Open.
 */
public class MainPanelTest {

    @Before
    public void start() throws Exception {
	mover = Gui.start();
	ip = mover.leftPanel.getItemPanel();
	mp = mover.rightPanel.getMainPanel();
	FurnItem table = new FurnItem(10, 5, Color.yellow, "table");
	table.setLocX(100);
	table.setLocY(100);
	Gui.run(() -> mp.addItem(table));
    }

    @After
    public void stop() throws Exception {
	Gui.run(mover::dispose);
    }

    @Test
    public void dragMovesTheItem() throws Exception {
	// At a room scale of 3 the table spans x 100 to 129, so the press at (50, 50) picks nothing.
	// The press at (105, 105) moves it by (50, 20) to (150, 120).
	Gui.drag(mp, 50, 50, 90, 90);
	Gui.drag(mp, 105, 105, 155, 125);
	assertTrue(Gui.saved(mp::savePanel).contains("<item> table yellow 10 5 150 120 </item>"));
    }

    @Test
    public void returnToItemsStacksItIntoTheColumn() throws Exception {
	// The press both picks the table and, with the popup trigger set, opens the room's popup.
	Gui.rightClick(mp, 105, 105, "Return to Items");
	assertFalse(Gui.saved(mp::savePanel).contains("<item>"));
	// A returned item is expected in the column's first slot at (20, 20), not at its room
	// position.
	assertTrue(Gui.saved(ip::savePanel).contains("<item> table yellow 10 5 20 20 </item>"));
    }

    // answers the bar's file chooser with this file
    void choose(File file){
	// The chooser's dialog is a plain JDialog. The step picks the file and approves it while Save
	// or Open waits.
	JFileChooser fc = ((FurnMenuBar) mover.getJMenuBar()).getFileChooser();
	Gui.whenShown(JDialog.class, d -> {
	    fc.setSelectedFile(file);
	    fc.approveSelection();
	});
    }

    @Test
    public void saveNewOpenBringsBothPanelsBack() throws Exception {
	Gui.run(() -> ip.addOldItem(new FurnItem(4, 4, Color.green, "arm_chair")));
	String items = Gui.saved(ip::savePanel);
	String room = Gui.saved(mp::savePanel);
	choose(new File(tmp.getRoot(), "room"));
	Gui.menu(mover, "Save");
	// Saving to "room" is expected to write room.furn.
	File file = new File(tmp.getRoot(), "room.furn");
	assertTrue(file.exists());

	Gui.menu(mover, "New");
	assertFalse(Gui.saved(ip::savePanel).contains("<item>"));
	assertFalse(Gui.saved(mp::savePanel).contains("<item>"));

	choose(file);
	Gui.menu(mover, "Open");
	// Open has to rebuild both sections exactly as they were before New.
	assertEquals(items, Gui.saved(ip::savePanel));
	assertEquals(room, Gui.saved(mp::savePanel));
    }

    @Test
    public void openDropsAnItemWithABadNumber() throws Exception {
	File file = tmp.newFile("bad.furn");
	PrintWriter pw = new PrintWriter(new FileWriter(file));
	pw.println("<itemPanel>\n<items>\n<item> a red 1 x 20 20 </item>\n<item> b blue 2 2 20 43 </item>\n</items>\n</itemPanel>");
	pw.println("<mainPanel>\n<items>\n<item> c red 3 3 5 x </item>\n<item> d pink 4 4 6 7 </item>\n</items>\n</mainPanel>");
	pw.close();
	choose(file);
	Gui.menu(mover, "Open");
	// Each line with a word where a number belongs is dropped. The other items keep their
	// positions as written.
	assertEquals("<itemPanel>\n<items>\n<item> b blue 2 2 20 43 </item>\n</items>\n</itemPanel>\n", Gui.saved(ip::savePanel));
	assertEquals("<mainPanel>\n<items>\n<item> d pink 4 4 6 7 </item>\n</items>\n</mainPanel>\n", Gui.saved(mp::savePanel));
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    FurnMover mover;
    ItemPanel ip;
    MainPanel mp;
}
