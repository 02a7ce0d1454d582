import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * File > Options: the two scale factors, whether the room shows names, and the default folder.
 * The values live in the menu bar and are read again each time the dialog opens; OK stores them
 * there and Cancel leaves them alone.
 */
class OptionDialog extends JDialog {

    public OptionDialog(JFrame frame, FurnMenuBar menuBar){
	super(frame, "Options", true);
	this.menuBar = menuBar;
	folderField.setEditable(false);

	JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
	fields.add(new JLabel("Item scale:"));
	fields.add(itemScaleSpinner);
	fields.add(new JLabel("Room scale:"));
	fields.add(mainScaleSpinner);
	fields.add(new JLabel("Room:"));
	fields.add(showNamesBox);
	fields.add(new JLabel("Default folder:"));
	JPanel folderPanel = new JPanel(new BorderLayout());
	folderPanel.add(folderField, BorderLayout.CENTER);
	folderPanel.add(browseButton, BorderLayout.EAST);
	fields.add(folderPanel);
	getContentPane().add(fields, BorderLayout.CENTER);

	browseButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    // the bar keeps its chooser in directory mode between dialogs
		    JFileChooser fc = OptionDialog.this.menuBar.getFileChooser();
		    File dir = fc.getCurrentDirectory();
		    fc.setCurrentDirectory(folder);
		    if (fc.showDialog(OptionDialog.this, "Select") == JFileChooser.APPROVE_OPTION){
			folder = fc.getSelectedFile();
			folderField.setText(folder.getPath());
		    }
		    // the chosen folder counts only on OK
		    fc.setCurrentDirectory(dir);
		}
	    });
	okButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    try {
			// a number typed just before OK is not in the spinner yet
			itemScaleSpinner.commitEdit();
			mainScaleSpinner.commitEdit();
		    }
		    catch (ParseException pe){}
		    FurnMenuBar mb = OptionDialog.this.menuBar;
		    mb.itemScaleFactor = ((Integer) itemScaleSpinner.getValue()).intValue();
		    mb.mainScaleFactor = ((Integer) mainScaleSpinner.getValue()).intValue();
		    mb.showNames = showNamesBox.isSelected();
		    // the bar writes options.dat from the selected file
		    mb.getFileChooser().setSelectedFile(folder);
		    mb.getFileChooser().setCurrentDirectory(folder);
		    ok = true;
		    setVisible(false);
		}
	    });
	cancelButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    setVisible(false);
		}
	    });
	JPanel buttons = new JPanel();
	buttons.add(okButton);
	buttons.add(cancelButton);
	getContentPane().add(buttons, BorderLayout.SOUTH);
	getRootPane().setDefaultButton(okButton);
    }

    // shows the bar's current values each time the dialog opens
    public void setVisible(boolean visible){
	if (visible){
	    itemScaleSpinner.setValue(Integer.valueOf(menuBar.itemScaleFactor));
	    mainScaleSpinner.setValue(Integer.valueOf(menuBar.mainScaleFactor));
	    showNamesBox.setSelected(menuBar.showNames);
	    folder = menuBar.getFileChooser().getCurrentDirectory();
	    folderField.setText(folder.getPath());
	    ok = false;
	    setLocationRelativeTo(getOwner());
	}
	super.setVisible(visible);
    }

    public boolean isOK(){
	return ok;
    }

    // whole numbers with no bounds: the bar and the panels ignore a scale of zero or less
    JSpinner itemScaleSpinner = new JSpinner();
    JSpinner mainScaleSpinner = new JSpinner();
    JCheckBox showNamesBox = new JCheckBox("show names");
    JButton browseButton = new JButton("Browse...");
    JButton okButton = new JButton("OK");
    JButton cancelButton = new JButton("Cancel");
    private JTextField folderField = new JTextField(20);
    private File folder;
    private FurnMenuBar menuBar;
    private boolean ok = false;
}
