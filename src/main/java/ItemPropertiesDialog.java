import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Asks for an item's name, colour, width and height. OK writes them into the item; Cancel or
 * closing the window leaves the item as it was.
 */
class ItemPropertiesDialog extends JDialog {

    public ItemPropertiesDialog(Frame frame, FurnItem item){
	super(frame, "Item Properties", true);
	this.item = item;
	nameField = new JTextField(item.getName(), 15);
	colorBox = new JComboBox(COLORS);
	colorBox.setSelectedItem(item.getColorStr());
	// sizes are whole units, at least 1
	widthSpinner = new JSpinner(new SpinnerNumberModel(Math.max(item.getWidth(), 1), 1, Integer.MAX_VALUE, 1));
	heightSpinner = new JSpinner(new SpinnerNumberModel(Math.max(item.getHeight(), 1), 1, Integer.MAX_VALUE, 1));

	JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
	fields.add(new JLabel("Name:"));
	fields.add(nameField);
	fields.add(new JLabel("Color:"));
	fields.add(colorBox);
	fields.add(new JLabel("Width:"));
	fields.add(widthSpinner);
	fields.add(new JLabel("Height:"));
	fields.add(heightSpinner);
	getContentPane().add(fields, BorderLayout.CENTER);

	okButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    // an empty name would leave a hole in the saved line
		    if (nameField.getText().length() == 0){
			JOptionPane.showMessageDialog(ItemPropertiesDialog.this,
						      "Please give the item a name.",
						      "Item Properties",
						      JOptionPane.WARNING_MESSAGE);
			return;
		    }
		    try {
			// a number typed just before OK is not in the spinner yet
			widthSpinner.commitEdit();
			heightSpinner.commitEdit();
		    }
		    catch (ParseException pe){}
		    FurnItem item = ItemPropertiesDialog.this.item;
		    item.setName(nameField.getText());
		    item.setColor((String) colorBox.getSelectedItem());
		    item.setWidth(((Integer) widthSpinner.getValue()).intValue());
		    item.setHeight(((Integer) heightSpinner.getValue()).intValue());
		    ok = true;
		    dispose();
		}
	    });
	cancelButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    dispose();
		}
	    });
	JPanel buttons = new JPanel();
	buttons.add(okButton);
	buttons.add(cancelButton);
	getContentPane().add(buttons, BorderLayout.SOUTH);
	getRootPane().setDefaultButton(okButton);
	pack();
	setLocationRelativeTo(frame);
    }

    public boolean isOK(){
	return ok;
    }

    JTextField nameField;
    JComboBox colorBox;
    JSpinner widthSpinner;
    JSpinner heightSpinner;
    JButton okButton = new JButton("OK");
    JButton cancelButton = new JButton("Cancel");
    private FurnItem item;
    private boolean ok = false;
    // the nine names that FurnItem.setColor(String) knows
    private static final String[] COLORS =
    {"red", "orange", "yellow", "green", "cyan", "blue", "magenta", "pink", "white"};
}
