/*
 * Builds the application's File and Help menus and links them to the item column (LeftPanel's
 * ItemPanel) and the room (RightPanel's MainPanel). On construction it reads a one-line,
 * tab-separated options file holding two scale factors, a show-names flag and a start directory,
 * then applies them to both panels; the Options item rewrites that file after the dialog reports
 * OK. Open and Save share one JFileChooser: they switch it to files only for the dialog and
 * restore directories only afterwards. Both pass a single reader or writer first to the item panel
 * and then to the room, so one .furn file holds both sections in that order.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

class FurnMenuBar extends JMenuBar {
    
    
    public FurnMenuBar(JFrame frame, JLabel statusBar, LeftPanel leftPanel, RightPanel rightPanel){
	this.leftPanel = leftPanel;
	this.rightPanel = rightPanel;
	this.frame = frame;
	fileChooser = new JFileChooser();
	// The filter shows directories and files ending in .furn (any letter case).
	FurnFileFilter extFilter = new FurnFileFilter(this);
	fileChooser.setFileFilter(extFilter);
	// Resting mode between dialogs; openFile and saveToFile switch to FILES_ONLY and restore this
	// mode when they finish.
	fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	

	// try to load options
	FileInputStream fis = null;
	try {

	    // A relative path, so options.dat is looked up in the process's working directory.
	    fis = new FileInputStream(optionFileName);
	    InputStreamReader isr = new InputStreamReader(fis);
	    BufferedReader br = new BufferedReader(isr);
	    // Expected content is one line such as 3, 4, true and a directory path separated by tabs.
	    // A missing file, an empty file (null line), a bad number or a missing token is caught,
	    // and the defaults 3, 3 and true are used. Fields parsed before a failure keep their new
	    // values, but the panel setters below are then skipped.
	    String line = br.readLine();
	    StringTokenizer st = new StringTokenizer(line, "\t");
	    this.itemScaleFactor = Integer.parseInt(st.nextToken());
	    this.mainScaleFactor = Integer.parseInt(st.nextToken());
	    // new Boolean(String) is true only for "true", ignoring case; any other token gives false.
	    this.showNames = (new Boolean(st.nextToken())).booleanValue();
	    fileChooser.setCurrentDirectory(new File(st.nextToken()));
	    // The panels are updated only once every token has parsed.
	    leftPanel.getItemPanel().setScaleFactor(this.itemScaleFactor);
	    rightPanel.getMainPanel().setScaleFactor(this.mainScaleFactor);

	    rightPanel.getMainPanel().setVisibleNames(this.showNames);
	}
	catch (Exception e){
	    
	}	
	finally {
	    // closed also when a token is bad or missing
	    try {
		if (fis != null){
		    fis.close();
		}
	    } catch (IOException ioe){}
	}
	

	// File menu
	JMenu fileMenu = new JMenu("File");
	fileMenu.setMnemonic(KeyEvent.VK_F);
	JMenuItem menuItem = null;

	
	// New menu item
	menuItem = new JMenuItem("New");
	menuItem.setMnemonic(KeyEvent.VK_N);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    // Clears both panels at once, with no prompt and no save.
		    FurnMenuBar.this.leftPanel.getItemPanel().reset();
		    FurnMenuBar.this.rightPanel.getMainPanel().reset();
		}
	    });
	fileMenu.add(menuItem);
	

	// open menu item
	menuItem = new JMenuItem("Open");
	menuItem.setMnemonic(KeyEvent.VK_O);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    FurnMenuBar.this.openFile();
		}
	    });
	fileMenu.add(menuItem);



	// save menu item
	menuItem = new JMenuItem("Save");
	menuItem.setMnemonic(KeyEvent.VK_S);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    FurnMenuBar.this.saveToFile();
		}
	    });
	fileMenu.add(menuItem);
	

	fileMenu.addSeparator();


	// options menu item
	menuItem = new JMenuItem("Options");
	menuItem.setMnemonic(KeyEvent.VK_P);
	// Built once and reused for every Options click; the dialog is handed this bar.
	final OptionDialog od = new OptionDialog(frame,this);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    od.pack();
		    od.setVisible(true);
		    // The options are saved and applied only when the dialog reports OK.
		    if (od.isOK()){
			// save options
			try {
			// Written in the same order the constructor reads: item scale, room scale, names flag,
			// then the canonical path of the chooser's selected file. An IOException is swallowed,
			// so the panels below are still updated.
			PrintWriter pw =
			    new PrintWriter(new FileWriter(optionFileName));
			pw.print(FurnMenuBar.this.itemScaleFactor + 
				 "\t" + 
				 FurnMenuBar.this.mainScaleFactor + 
				 "\t" + 
				 FurnMenuBar.this.showNames );
			pw.println("\t" +
				   FurnMenuBar.this.fileChooser.
				   getSelectedFile().
				   getCanonicalPath());
			pw.close();
			} catch (IOException ioe){}

			leftPanel.getItemPanel().setScaleFactor(FurnMenuBar.this.itemScaleFactor);
			rightPanel.getMainPanel().setScaleFactor(FurnMenuBar.this.mainScaleFactor);
			rightPanel.getMainPanel().setVisibleNames(FurnMenuBar.this.showNames);
		    }
		}
	    });
	fileMenu.add(menuItem);
	

	fileMenu.addSeparator();


	// exit menu item
	menuItem = new JMenuItem("Exit");
	menuItem.setMnemonic(KeyEvent.VK_X);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    // Ends the JVM straight away; nothing is saved.
		    System.exit(0);
		}
	    });
	fileMenu.add(menuItem);
	

	// do not forget to add the fileMenu
	add(fileMenu);
	    
		    

	// --------------------------------------------------------------


	// help menu
	JMenu helpMenu = new JMenu("Help");
	helpMenu.setMnemonic(KeyEvent.VK_H);

	
	// instructions menu item
	menuItem = new JMenuItem("Instructions");
	menuItem.setMnemonic(KeyEvent.VK_I);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		  
		}
	    });
	helpMenu.add(menuItem);
	// Instructions stays disabled, and its listener does nothing.
	menuItem.setEnabled(false);


	// about menu item
	menuItem = new JMenuItem("About");
	menuItem.setMnemonic(KeyEvent.VK_A);
	menuItem.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    // The icon is read from furn.jar, resolved against the working directory.
		    JarResources jr = new JarResources((new File("furn.jar")).getAbsolutePath());
		    ImageIcon ic = new ImageIcon(jr.getResource("icon32.gif"));
		    JOptionPane.showMessageDialog(frame,
						  aboutMessage,
						  "About Furniture Mover",
						  JOptionPane.PLAIN_MESSAGE,
						  ic);
		}
	    });
	helpMenu.add(menuItem);
	

	
	// do not forget to add the helpMenu
	add(helpMenu);
	
    }


    public void openFile(){
	fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	int v = fileChooser.showOpenDialog(frame);
	if (v == JFileChooser.APPROVE_OPTION){
	    File file = fileChooser.getSelectedFile();
	    if (!file.exists()){
		// A missing file is only reported on the console; both panels keep their contents.
		System.out.println("Open: file " + file.getName() + " does not exist.");
	    }
	    else {
		// try to read the file
		try {
		    FileInputStream fis = new FileInputStream(file);
		    InputStreamReader isr = new InputStreamReader(fis);
		    BufferedReader br = new BufferedReader(isr);
		    // Order matters: the item column's section comes first and the room's second, matching
		    // saveToFile. Because both read the same BufferedReader, each must consume exactly its
		    // own section. Any exception is printed, and whatever has loaded so far stays.
		    leftPanel.getItemPanel().loadPanel(br);
		    rightPanel.getMainPanel().loadPanel(br);
		    fis.close();
		}
		catch (Exception e){
		    System.out.println("ERROR: " + e);
		}
	    }
	}
	// Restored on every path, including Cancel and failed reads.
	fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }



    public void saveToFile(){
	fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	int v = fileChooser.showSaveDialog(frame);
	if (v == JFileChooser.APPROVE_OPTION){
	    File file = fileChooser.getSelectedFile();
	    // With no extension, ".furn" is appended: "room" becomes "room.furn", while "room.txt"
	    // keeps its name because getExtension returns "txt".
	    if (FurnFileFilter.getExtension(file) == null){
		file = new File(file.getAbsolutePath()
				+ "." 
				+ FurnFileFilter.extension);
	    }
	    if (file.exists()){
	    }
	    // try to write to the file
	    try {
		// FileWriter overwrites an existing file of the same name.
		PrintWriter pw =
		    new PrintWriter(new FileWriter(file));
		leftPanel.getItemPanel().savePanel(pw);
		rightPanel.getMainPanel().savePanel(pw);
		pw.close();
	    }
	    catch (Exception e){
		System.out.println("ERROR: " + e);
	    }
	}
	fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }




    private LeftPanel leftPanel;
    private RightPanel rightPanel;
    private JFrame frame;
    private JFileChooser fileChooser;
    static final String instrPage = "instructions.html";
    static final String optionFileName = "options.dat";
    static final String aboutMessage = 
	"Furniture Mover" + "\n" +
	"by Alex Sample"  + "\n" +
	"November 2001";


    /**
     * Defaults used when options.dat is missing or unreadable; scale factors are pixels per item
     * unit.
     */
    protected int itemScaleFactor = 3;
    protected int mainScaleFactor = 3;
    protected boolean showNames = true;
	


    static class FurnFileFilter extends FileFilter {

	public FurnFileFilter (FurnMenuBar mb){
	    this.mb = mb;
	}


	/**
	 * Directories are always accepted so the user can browse into them; other files must have the
	 * extension "furn".
	 */
	public boolean accept(File f){
	    if (f.isDirectory()){
		return true;
	    }

	    String extension = getExtension(f);
	    if (extension != null
		&& extension.equals(this.extension)){
		return true;
	    }
	    return false;
	}


	public String getDescription(){
	    return "FurnMover Room File (*." + this.extension + ")";
	}


	private static final String extension = "furn";
	/**
	 * The dot must be neither the first nor the last character, so ".furn" and "room." give null.
	 * The result is lowercased, so "a.FURN" gives "furn".
	 */
	private static String getExtension(File f){
	    String ext = null;
	    String s = f.getName();
	    int i = s.lastIndexOf('.');
	    if (i > 0 && i < s.length() - 1){
		ext = s.substring(i+1).toLowerCase();
	    }
	    return ext;
	}
	private final FurnMenuBar mb;

    }


    public JFileChooser getFileChooser(){
	return this.fileChooser;
    }
	

}
