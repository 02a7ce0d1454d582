import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Consumer;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Test helpers: start the main window, click its menus and popups, answer its modal dialogs.
 */
class Gui {

    static void run(Runnable r) throws Exception {
	SwingUtilities.invokeAndWait(r);
    }

    // the main window as main() builds it, shown so that popups can open
    static FurnMover start() throws Exception {
	FurnMover[] mover = new FurnMover[1];
	run(() -> { mover[0] = new FurnMover(); mover[0].setVisible(true); });
	return mover[0];
    }

    // Once a window of exactly this class shows, runs the step on the event thread, while the
    // modal call that opened it waits.
    static <T extends Window> void whenShown(Class<T> type, Consumer<T> step){
	new Thread(() -> {
	    for (int i = 0; i < 500; i++){
		for (Window w : Window.getWindows()){
		    if (w.getClass() == type && w.isShowing()){
			SwingUtilities.invokeLater(() -> step.accept(type.cast(w)));
			return;
		    }
		}
		try { Thread.sleep(20); } catch (InterruptedException e){ return; }
	    }
	}).start();
    }

    static void menu(FurnMover mover, String name) throws Exception {
	JMenuBar bar = mover.getJMenuBar();
	for (int m = 0; m < bar.getMenuCount(); m++){
	    for (Component c : bar.getMenu(m).getMenuComponents()){
		if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(name)){
		    run(((JMenuItem) c)::doClick);
		}
	    }
	}
    }

    // a right-click as Linux sends it, with the popup trigger on the press; then picks the entry
    static void rightClick(Component c, int x, int y, String entry) throws Exception {
	mouse(c, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, x, y);
	mouse(c, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, x, y);
	MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
	assertTrue("no popup", path.length > 0);
	for (Component item : ((JPopupMenu) path[0]).getComponents()){
	    if (((JMenuItem) item).getText().equals(entry)){
		run(() -> {
		    MenuSelectionManager.defaultManager().clearSelectedPath();
		    ((JMenuItem) item).doClick();
		});
	    }
	}
    }

    static void drag(Component c, int x1, int y1, int x2, int y2) throws Exception {
	mouse(c, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, x1, y1);
	mouse(c, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, x2, y2);
	mouse(c, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x2, y2);
    }

    static void mouse(Component c, int id, int button, int x, int y) throws Exception {
	int mask = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.getMaskForButton(button);
	boolean trigger = id == MouseEvent.MOUSE_PRESSED && button == MouseEvent.BUTTON3;
	run(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, x, y, 1, trigger,
						 id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : button)));
    }

    // a panel's section as File > Save writes it
    static String saved(Consumer<PrintWriter> panel){
	StringWriter sw = new StringWriter();
	PrintWriter pw = new PrintWriter(sw);
	panel.accept(pw);
	pw.flush();
	return sw.toString();
    }
}
