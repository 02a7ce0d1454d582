/*
 * Builds a furn.jar in the working folder that holds the icon32.gif test resource, then opens Help
 * > About and checks that the dialog's icon is 32 pixels wide.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * Help > About shows its icon, read from furn.jar in the working folder.
 */
public class FurnMoverTest {

    @Test
    public void aboutShowsTheIconFromFurnJar() throws Exception {
	File jar = new File("furn.jar");
	JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
	jos.putNextEntry(new ZipEntry("icon32.gif"));
	jos.write(Files.readAllBytes(Paths.get(getClass().getResource("/icon32.gif").toURI())));
	jos.close();
	FurnMover mover = Gui.start();
	int[] width = new int[1];
	// A background watcher reads the icon and closes the dialog. It is set up before the click,
	// because the click does not return until the modal dialog closes.
	Gui.whenShown(JDialog.class, d -> {
	    width[0] = ((JOptionPane) d.getContentPane().getComponent(0)).getIcon().getIconWidth();
	    d.dispose();
	});
	Gui.menu(mover, "About");
	// Deleted only after About returns, since the dialog has closed by then.
	jar.delete();
	Gui.run(mover::dispose);
	assertEquals(32, width[0]);
    }
}
