/*
 * Drives the item column through the real main window. Each test starts a window and answers the
 * modal dialogs with a background watcher, set up before the click that opens them. The column and
 * the room are checked by the text their savePanel writes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The item column's jobs, through the main window's wiring: New Item, Properties, Remove and Add
 * to Room.
 */
public class ItemPanelTest {

    @Before
    public void start() throws Exception {
	mover = Gui.start();
	ip = mover.leftPanel.getItemPanel();
    }

    @After
    public void stop() throws Exception {
	Gui.run(mover::dispose);
    }

    // the "New Item" button, answering its dialog
    void newItem(String name, String color, int width, int height) throws Exception {
	// Set up before the click below, which blocks until the dialog closes.
	Gui.whenShown(ItemPropertiesDialog.class, d -> {
	    d.nameField.setText(name);
	    d.colorBox.setSelectedItem(color);
	    d.widthSpinner.setValue(width);
	    d.heightSpinner.setValue(height);
	    d.okButton.doClick();
	});
	// Child 1 of the left panel is the New Item button, added after the scroll pane.
	Gui.run(((JButton) mover.leftPanel.getComponent(1))::doClick);
    }

    @Test
    public void newItemStacksBelowTheLast() throws Exception {
	newItem("big desk", "blue", 10, 5);
	newItem("chair", "green", 4, 4);
	// The space in "big desk" is expected as an underscore, and the chair's y of 55 puts it below
	// the desk at 20.
	assertEquals("<itemPanel>\n<items>\n<item> big_desk blue 10 5 20 20 </item>\n"
		     + "<item> chair green 4 4 20 55 </item>\n</items>\n</itemPanel>\n",
		     Gui.saved(ip::savePanel));
    }

    @Test
    public void emptyNameIsRefusedAndCancelAddsNothing() throws Exception {
	boolean[] stillOpen = new boolean[1];
	Gui.whenShown(ItemPropertiesDialog.class, d -> {
	    d.nameField.setText("");
	    // The warning is a plain JDialog. It is closed first, and the properties dialog should
	    // still be open, so Cancel then closes it.
	    Gui.whenShown(JDialog.class, message -> {
		message.dispose();
		stillOpen[0] = d.isShowing();
		d.cancelButton.doClick();
	    });
	    d.okButton.doClick();
	});
	Gui.run(((JButton) mover.leftPanel.getComponent(1))::doClick);
	assertTrue(stillOpen[0]);
	assertFalse(Gui.saved(ip::savePanel).contains("<item>"));
    }

    @Test
    public void propertiesRestacksTheColumn() throws Exception {
	newItem("desk", "blue", 10, 5);
	newItem("chair", "green", 4, 4);
	String[] shown = new String[1];
	Gui.whenShown(ItemPropertiesDialog.class, d -> {
	    shown[0] = d.nameField.getText() + " " + d.colorBox.getSelectedItem() + " " + d.widthSpinner.getValue();
	    d.colorBox.setSelectedItem("pink");
	    d.heightSpinner.setValue(10);
	    d.okButton.doClick();
	});
	// (25, 25) lies inside the first item, whose corner is expected at (20, 20).
	Gui.rightClick(ip, 25, 25, "Properties");
	assertEquals("desk blue 10", shown[0]);
	String saved = Gui.saved(ip::savePanel);
	// Raising the desk's height from 5 to 10 moves the chair's expected y from 55 to 70.
	assertTrue(saved, saved.contains("<item> desk pink 10 10 20 20 </item>\n<item> chair green 4 4 20 70 </item>"));
    }

    @Test
    public void removeRestacksTheColumn() throws Exception {
	newItem("desk", "blue", 10, 5);
	newItem("chair", "green", 4, 4);
	Gui.rightClick(ip, 25, 25, "Remove");
	// With the desk gone, the chair moves up to the first slot at (20, 20).
	assertTrue(Gui.saved(ip::savePanel).contains("<items>\n<item> chair green 4 4 20 20 </item>\n</items>"));
    }

    @Test
    public void addToRoomMovesTheItemIntoTheRoom() throws Exception {
	newItem("desk", "blue", 10, 5);
	Gui.rightClick(ip, 25, 25, "Add to Room");
	assertFalse(Gui.saved(ip::savePanel).contains("<item>"));
	assertTrue(Gui.saved(mover.rightPanel.getMainPanel()::savePanel).contains("<item> desk blue 10 5 20 20 </item>"));
    }

    FurnMover mover;
    ItemPanel ip;
}
