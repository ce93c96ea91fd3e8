package renvotro;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * This displays the results after a search has been performed
 */
public class ResultForm extends Form implements CommandListener {

	/**
	 * String item with the result of the search.
	 */
	private StringItem resultText = null;

	/**
	 * Buffer used for building the information text.
	 */
	private StringBuffer buffer = new StringBuffer();

	public ResultForm() {

		// Call the Form constructor to create a titled form
		super(TranslatorForm.searchWord + ": " + TranslatorForm.resultCount
				+ " ta natija....");
		try {
			showResults();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is responsible for the user interface and display the result
	 * using StringItem & Command OK.
	 */
	private void showResults() throws Exception {
		setCommandListener(this);
		resultText = new StringItem("", " Qidirsh...");
		append(resultText);
		// Create the OK command to go back to TranslatorForm
		addCommand(new Command("OK", Command.BACK, 1));
		// Change label text to display the information
		for (int i = 0; i <= TranslatorForm.resultCount - 1; i++) {
			// Only the first resultCount entries are read, because older entries may still be held
			// in the shared static array.
			buffer.append(TranslatorForm.results[i] + "\n");
		}
		resultText.setText(buffer.toString());
		// The buffer is emptied after use, but showResults runs only once per form.
		buffer.delete(0, buffer.length());
	}

	/**
	 * This method executes an action as the result of a command event
	 * 
	 * @param command
	 *            The command that triggered the event
	 * @param displayable
	 *            The field or the form in which the command was issued
	 */
	public void commandAction(Command command, Displayable displayable) {
		// Check whether it is the OK command
		if (command.getCommandType() == Command.BACK) {
			// This goes back to the form last stored in homeForm instead of building a new search
			// screen.
			Display.getDisplay(TranslatorMIDlet.instance).setCurrent(
					TranslatorForm.homeForm);
		}
	}
}
