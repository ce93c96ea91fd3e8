/*
 * Drives the dictionary MIDlet end to end in headless MicroEmulator. Each test starts a fresh
 * MIDlet, reaches the translator form with two key presses on the splash canvas, then sets the
 * direction and word and fires commands straight on the forms. Every read of the screen goes
 * through current(), which first waits for the event thread to run what is queued, so each
 * assertion sees the display after the command was handled. The MIDlet's static instance is the
 * shared state: setup polls until it and a current screen exist, and teardown quits it so the next
 * test starts fresh.
 */
package renvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The dictionary as a user works it, run in MicroEmulator with no window: key presses on the canvas and
 * commands on the forms, then what the display shows.
 */
public class TranslatorMIDletTest {

	/**
	 * Index into the direction ChoiceGroup at form item 1; the start test checks that it has
	 * exactly these two entries.
	 */
	private static final int ENGLISH_TO_UZBEK = 0;
	private static final int UZBEK_TO_ENGLISH = 1;

	private Display display;

	@Before
	public void startMidlet() throws Exception {
		// The loop below polls the static instance and the current displayable against a 10 second
		// deadline, so a start that never completes fails the test instead of hanging it.
		Headless.main(new String[] { "--usesystemclassloader", "renvotro.TranslatorMIDlet" });
		long deadline = System.currentTimeMillis() + 10000;
		while (TranslatorMIDlet.instance == null
				|| Display.getDisplay(TranslatorMIDlet.instance).getCurrent() == null) {
			assertTrue("the MIDlet did not start", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
		display = Display.getDisplay(TranslatorMIDlet.instance);
	}

	@After
	public void stopMidlet() {
		// The exit test has already destroyed the MIDlet and cleared instance, so quit is called
		// only while one is still running.
		if (TranslatorMIDlet.instance != null) {
			TranslatorMIDlet.quit();
		}
	}

	@Test
	public void startShowsSplashThenAboutThenTranslatorForm() throws Exception {
		SplashCanvas splash = (SplashCanvas) current();
		// The first press keeps the same canvas object current; only the second press replaces it
		// with the form.
		splash.keyPressed(Canvas.KEY_NUM1);
		assertSame(splash, current());
		splash.keyPressed(Canvas.KEY_NUM1);
		TranslatorForm form = (TranslatorForm) current();
		assertEquals("O'zbekcha Lug'at", form.getTitle().trim());
		assertEquals(2, ((ChoiceGroup) form.get(1)).size());
	}

	@Test
	public void englishToUzbekListsEveryLineStartingWithTheWord() throws Exception {
		ResultForm result = (ResultForm) search(openForm(), ENGLISH_TO_UZBEK, "ap");
		assertEquals("ap: 2 ta natija....", result.getTitle());
		assertEquals("apple - olma\napply - qo'llamoq\n", text(result));
	}

	@Test
	public void uzbekToEnglishReadsTheUzbekFiles() throws Exception {
		ResultForm result = (ResultForm) search(openForm(), UZBEK_TO_ENGLISH, "olma");
		assertEquals("olma - apple\n", text(result));
	}

	@Test
	public void notFoundStaysOnFormAndEmptyFieldDoesNothing() throws Exception {
		TranslatorForm form = openForm();
		assertSame(form, search(form, ENGLISH_TO_UZBEK, ""));
		assertEquals("", label(form));
		// No line starts with "zz", so the form stays current and its label at item 4 shows the
		// not-found text.
		assertSame(form, search(form, ENGLISH_TO_UZBEK, "zz"));
		assertEquals("So'z topilmadi", label(form));
	}

	@Test
	public void okReturnsToTheSameFormWithTheWordAndNoStaleMessage() throws Exception {
		TranslatorForm form = openForm();
		search(form, ENGLISH_TO_UZBEK, "zz");
		search(form, ENGLISH_TO_UZBEK, "ap");
		back();
		assertSame(form, current());
		// The form layout these casts assume is: choice at item 1, word field at item 3, status
		// label at item 4.
		assertEquals("ap", ((TextField) form.get(3)).getString());
		assertEquals("", label(form));
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		TranslatorForm form = openForm();
		form.commandAction(new Command("Chiqish", Command.EXIT, 1), form);
		assertNull(TranslatorMIDlet.instance);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof TranslatorMIDlet);
	}

	@Test
	public void searchRules() throws Exception {
		TranslatorForm form = openForm();
		// the match ignores case
		assertEquals("apple - olma\n", text(search(form, ENGLISH_TO_UZBEK, "APPLE")));
		back();
		// a second search shows only its own lines, none from a longer first one
		search(form, ENGLISH_TO_UZBEK, "a");
		back();
		assertEquals("ant - chumoli\n", text(search(form, ENGLISH_TO_UZBEK, "ant")));
		back();
		// a first letter with no file: no result, and no count left from the search before
		assertSame(form, search(form, ENGLISH_TO_UZBEK, "1x"));
		assertEquals(0, TranslatorForm.resultCount);
		assertEquals("So'z topilmadi", label(form));
	}

	private TranslatorForm openForm() throws Exception {
		SplashCanvas splash = (SplashCanvas) current();
		splash.keyPressed(Canvas.KEY_NUM1);
		splash.keyPressed(Canvas.KEY_NUM1);
		return (TranslatorForm) current();
	}

	/** Selects the direction, types the word and presses "Tarjima"; returns what is shown then. */
	private Displayable search(TranslatorForm form, int direction, String word) throws Exception {
		((ChoiceGroup) form.get(1)).setSelectedIndex(direction, true);
		((TextField) form.get(3)).setString(word);
		// A new Command with the same label and type stands for the soft key; it runs on the test
		// thread, and current() then waits for the event thread.
		form.commandAction(new Command("Tarjima", Command.OK, 1), form);
		return current();
	}

	/** "OK" on the result screen. */
	private void back() throws Exception {
		ResultForm result = (ResultForm) current();
		result.commandAction(new Command("OK", Command.BACK, 1), result);
	}

	/** The current screen, once the event thread has run what was queued before, bounded. */
	private Displayable current() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially queues this after events already pending, so the latch opening means
		// earlier screen changes have been applied.
		display.callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue("the event thread did not answer", done.await(5, TimeUnit.SECONDS));
		return display.getCurrent();
	}

	private static String label(TranslatorForm form) {
		return ((StringItem) form.get(4)).getText();
	}

	private static String text(Displayable result) {
		// The result form's first item holds every matched line, each ending in a newline.
		return ((StringItem) ((ResultForm) result).get(0)).getText();
	}
}
