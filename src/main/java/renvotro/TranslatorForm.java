package renvotro;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * A form that contains a word for searching in the dictionary. English -> Uzbek
 * or Uzbek -> English
 */
public class TranslatorForm extends Form implements CommandListener {

	/**
	 * The application's homeForm
	 */
	static Displayable homeForm = null;

	/**
	 * Languages for selection
	 */
	private ChoiceGroup directionChoice = null;

	/**
	 * Text field for the word to be searched
	 */
	private TextField wordField = null;

	/**
	 * Label with text "Languages"
	 */
	private StringItem languageLabel = null;

	/**
	 * String item with text "Search"
	 */
	private StringItem searchLabel = null;

	/**
	 * String item that shows the message when the word is not found
	 */
	private StringItem resultLabel = null;

	/**
	 * Indicates whether the second direction (Uzbek -> English) is selected
	 */
	private boolean uzbekToEnglish = false;

	/**
	 * The current word
	 */
	public static String searchWord;

	/**
	 * The first letter of the current word
	 */
	private String firstLetter;

	/**
	 * Input stream to read the dictionary file
	 */
	private InputStream dictionaryStream = null;

	/**
	 * The current character read from the current file
	 */
	private int currentChar = 0;

	/**
	 * Buffer to build each line of text from the current file
	 */
	private StringBuffer lineBuffer = new StringBuffer();

	/**
	 * The max. number of results that will be obtained from the dictionary
	 */
	public static int maxResults = 50;

	/**
	 * The number of results from the current search stored in the array
	 * results.
	 */
	public static int resultCount = 0;

	/**
	 * Array of Strings of length maxResults
	 */
	public static String[] results = new String[maxResults];

	/**
	 * The current line being read from the current dicctionary file
	 */
	private String currentLine = null;

	/**
	 * The choosing languges
	 */
	private String[] directionNames = { "English -> Uzbek ", "Uzbek  -> English" };

	public TranslatorForm() {
		super("O'zbekcha Lug'at    ");
		try {
			buildUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Remember this form so it can be shown again later
		homeForm = this;
	}

	/**
	 * This method creates the items of the form, adds the "Tarjima" and
	 * "Chiqish" commands and appends the items to the form.
	 */
	private void buildUi() throws Exception {
		// Create all ui elements making up the form
		languageLabel = new StringItem("Tilni tanlash      ", "");
		directionChoice = new ChoiceGroup("", ChoiceGroup.EXCLUSIVE, directionNames,
				null);
		searchLabel = new StringItem("Izlash", "");
		wordField = new TextField("", "", 30, TextField.ANY);
		resultLabel = new StringItem("", "");
		setCommandListener(this);
		// Create the commands for this screen and add them
		addCommand(new Command("Tarjima  ", Command.OK, 1));
		addCommand(new Command("Chiqish", Command.EXIT, 1));
		// Add the ui elements to the screen in the correct order
		append(languageLabel);
		append(directionChoice);
		append(searchLabel);
		append(wordField);
		append(resultLabel);

	}

	/**
	 * This method executes an action as the result of a command event
	 * 
	 * @param command
	 *            The command that triggered the event
	 * @param displayable
	 *            The field or the form in which the command was issued
	 */
    @Override
	public void commandAction(Command command, Displayable displayable) {
		// Check whether it is the "Tarjima" command
		if (command.getCommandType() == Command.OK && wordField.size() >= 1) {
			// Set the direction of the translation
			uzbekToEnglish = directionChoice.isSelected(1);
			// Get the search word
			searchWord = wordField.getString();
			// Get the first letter of the search word in lowercase
			firstLetter = searchWord.toLowerCase().substring(0, 1);
			// Perform the search in the dictionary
			performSearch();
		}
		// Check whether it is the "Chiqish" command
		if (command.getCommandType() == Command.EXIT) {
			// Signal the system to terminate the application
			TranslatorMIDlet.quit();
		}
	}

	/**
	 * This method searchs the dictionary for the source word. If nothing is
	 * found, the user is told about this.
	 */
	public void performSearch() {
		// Open the correct dictionary
		if (uzbekToEnglish) {
			openUzbekDictionary();
		} else {
			openEnglishDictionary();
		}
		// Search in the dictionary
		searchDictionary();
		// Close the dictionary
		closeDictionary();
		// Display the result
		if (resultCount >= 1) {
			// Clear a "So'z topilmadi" left from an earlier miss
			resultLabel.setText("");
			// ResultForm reads the static searchWord, resultCount and results when it is built, so
			// it must be created after searchDictionary has run.
			ResultForm resultForm = new ResultForm();
			Display.getDisplay(TranslatorMIDlet.instance)
					.setCurrent(resultForm);
		} else {
			resultLabel.setText("So'z topilmadi");
		}
	}

	/**
	 * This method opens the the Uzbek dictionary which has the same name as the
	 * letter of the search word.
	 */
	public void openUzbekDictionary() {

		try {
			// getResourceAsStream returns null when no file exists for the letter;
			// searchDictionary and closeDictionary both check for that.
			dictionaryStream = getClass().getResourceAsStream(
					"/datos/ext/" + firstLetter + ".txt");
		} catch (Exception e) {
			System.err.println("I cannot read file");
		}
	}

	/**
	 * This method opens the the English dictionary which has the same name as
	 * the letter of the search word.
	 */
	public void openEnglishDictionary() {
		try {
			dictionaryStream = getClass().getResourceAsStream(
					"/datos/ing/" + firstLetter + ".txt");
		} catch (Exception e) {
			System.err.println("I cannot read file");
		}
	}

	/**
	 * This method searchs the dictionary that has previously been opened with
	 * openEnglishDictionary or openUzbekdictionary
	 */
	public void searchDictionary() {
		// The static count is reset before the null check, so a missing dictionary file leaves
		// zero results rather than the previous search's count.
		resultCount = 0; // reset the result count.
		// No dictionary file exists for this letter
		if (dictionaryStream == null) {
			return;
		}
		try {
			// Bytes are read one at a time and cast straight to char, so each byte becomes one
			// character; multi-byte text in the file would be split into several chars.
			// The end of the file also ends a line, so a last line without a newline is tested too.
			while ((currentChar = dictionaryStream.read()) != -1 || lineBuffer.length() > 0) {
				if (currentChar == -1 || currentChar == '\n') {
					currentLine = lineBuffer.toString();
					// Empty the buffer at once, so no search stop leaves text in it for the next one
					lineBuffer.delete(0, lineBuffer.length());
					// Remove whitespace from both ends of the line
					currentLine = currentLine.trim();
					// Test for a match
					if (currentLine.regionMatches(true, 0, searchWord, 0,
							searchWord.length())) {
						// resultCount is reset to 0 at the start of every search, so results from
						// the previous search are overwritten from index 0; entries past
						// resultCount are stale.
						results[resultCount] = currentLine;
						resultCount++;
						// stop when the maximum number of results is reached
						if (resultCount >= maxResults)
							break;
					}
				} else {
					lineBuffer.append((char) currentChar);
				}
			}

		} catch (IOException e) {
		}
	}

	/**
	 * This method closes the input stream.
	 */
	public void closeDictionary() {
		if (dictionaryStream == null) {
			return;
		}
		try {
			dictionaryStream.close();
		} catch (IOException e) {
		}
	}

}
