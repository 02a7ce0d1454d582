/*
 * Checks three things: File > Options changes the menu bar's values only on OK, OK writes
 * options.dat as one tab-separated line, and a new window reads that file back. The file is
 * deleted before and after each test, so no test sees another's file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * File > Options, options.dat, and the next start reading it back.
 */
public class OptionDialogTest {

    @Before
    @After
    public void clean(){
	OPTIONS.delete();
    }

    // the item column and the room draw at these scales
    void assertScales(FurnMover mover, int itemScale, int mainScale) throws Exception {
	ItemPanel ip = mover.leftPanel.getItemPanel();
	MainPanel mp = mover.rightPanel.getMainPanel();
	FurnItem item = new FurnItem(10, 5, Color.red, "a");
	FurnItem table = new FurnItem(10, 5, Color.red, "t");
	Gui.run(() -> { ip.addOldItem(item); mp.addItem(table); });
	// An item of width 10 at x 20 is expected to reach x 20 + 10 × scale − 1 and no further. At
	// scale 3 that means 49 is selected and 50 is not.
	assertEquals(0, ip.getSelectedItem(20 + 10 * itemScale - 1, 20));
	assertEquals(-1, ip.getSelectedItem(20 + 10 * itemScale, 20));
	// The table starts at (0, 0). The first press, just past its right edge, moves nothing. The
	// second, one pixel inside, moves it by (1, 1), and the save must show that.
	Gui.drag(mp, 10 * mainScale, 0, 10 * mainScale + 1, 1);
	Gui.drag(mp, 10 * mainScale - 1, 0, 10 * mainScale, 1);
	assertTrue(Gui.saved(mp::savePanel).contains("<item> t red 10 5 1 1 </item>"));
    }

    @Test
    public void okStoresTheValuesAndCancelNothing() throws Exception {
	FurnMover mover = Gui.start();
	FurnMenuBar bar = (FurnMenuBar) mover.getJMenuBar();
	Gui.whenShown(OptionDialog.class, d -> {
	    d.itemScaleSpinner.setValue(5);
	    d.showNamesBox.setSelected(false);
	    d.cancelButton.doClick();
	});
	Gui.menu(mover, "Options");
	assertEquals(3, bar.itemScaleFactor);
	assertTrue(bar.showNames);
	assertFalse(OPTIONS.exists());

	// with nothing browsed, the chooser's folder
	String dir = bar.getFileChooser().getCurrentDirectory().getCanonicalPath();
	Gui.whenShown(OptionDialog.class, d -> {
	    d.mainScaleSpinner.setValue(4);
	    d.showNamesBox.setSelected(false);
	    d.okButton.doClick();
	});
	Gui.menu(mover, "Options");
	// The line holds item scale, room scale, show names and folder, in that order.
	assertEquals("3\t4\tfalse\t" + dir, new String(Files.readAllBytes(OPTIONS.toPath())).trim());
	assertEquals(dir, bar.getFileChooser().getSelectedFile().getCanonicalPath());
	assertScales(mover, 3, 4);
	Gui.run(mover::dispose);
    }

    @Test
    public void theNextStartReadsTheOptionsBack() throws Exception {
	PrintWriter pw = new PrintWriter(new FileWriter(OPTIONS));
	pw.println("5\t4\tfalse\t" + OPTIONS.getAbsoluteFile().getParent());
	pw.close();
	FurnMover mover = Gui.start();
	FurnMenuBar bar = (FurnMenuBar) mover.getJMenuBar();
	assertFalse(bar.showNames);
	assertEquals(OPTIONS.getAbsoluteFile().getParentFile(), bar.getFileChooser().getCurrentDirectory());
	assertScales(mover, 5, 4);
	Gui.run(mover::dispose);
    }

    /**
     * A relative path, so the file lives in the working folder.
     */
    static final File OPTIONS = new File(FurnMenuBar.optionFileName);
}
