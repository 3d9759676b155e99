/*
 * Checks Dict's commands end to end through its one form: startDict waits for the form, onDevice
 * posts work to the display's serial queue and blocks on a latch, and search sets the text field
 * and fires a command in one step before reading the result list. The form's item 0 is the text
 * field and item 1 the result list. Tests read state that earlier ones left behind, and job4
 * builds on its own searches.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/**
 * Drives Dict in the headless MicroEmulator as the device does. Dict keeps its state in
 * static fields, so the MIDlet is started once; the tests run in name order, Exit last.
 * What the user does runs on the device's event thread, as key presses do.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DictTest {

    /**
     * Captured once by startDict and shared by every test; pressNow passes it as the displayable
     * for each command.
     */
    private static Form form;

    @BeforeClass
    public static void startDict() throws InterruptedException {
        // Starts the emulator without a window and loads Dict through the system class loader, the
        // same loader that lets the tests read Dict.count and Dict.dicRec directly.
        Headless.main(new String[] {"--appclassloader", "system", "Dict"});
        // Polls every 100 ms for at most 300 tries, about 30 seconds, until a Form is current; the
        // MIDlet access is checked for null first because it may not exist yet.
        for (int i = 0; i < 300 && form == null; i++) {
            Thread.sleep(100);
            if (MIDletBridge.getMIDletAccess() != null
                    && MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof Form) {
                form = (Form) MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
            }
        }
        assertTrue("Dict's form is shown", form != null);
    }

    /**
     * Command UI objects of the current screen in the device's order; job1's label string depends
     * on that order.
     */
    private static Vector commandsUI() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI();
    }

    /**
     * Runs action on the display's event thread and waits up to ten seconds; the finally releases
     * the latch even if the action throws, so the wait need not run its full time.
     */
    private static void onDevice(final Runnable action) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay().callSerially(new Runnable() {
            public void run() {
                try {
                    action.run();
                } finally {
                    done.countDown();
                }
            }
        });
        assertTrue("the device ran it", done.await(10, TimeUnit.SECONDS));
    }

    private static void press(final String label) throws InterruptedException {
        onDevice(new Runnable() {
            public void run() {
                pressNow(label);
            }
        });
    }

    /**
     * Must run on the event thread; delivers the first command whose label equals label exactly,
     * or throws AssertionError if the current screen has none.
     */
    private static void pressNow(String label) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        Vector commands = commandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display.commandAction(command, form);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    private static TextField field() {
        return (TextField) form.get(0);
    }

    private static ChoiceGroup list() {
        return (ChoiceGroup) form.get(1);
    }

    /**
     * Setting the text and firing the command happen in one event-thread step, so no other event
     * runs between them; results come back as pairs of a word line and an indented translation
     * line.
     */
    private static String[] search(final String command, final String text) throws InterruptedException {
        onDevice(new Runnable() {
            public void run() {
                field().setString(text);
                pressNow(command);
            }
        });
        String[] lines = new String[list().size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = list().getString(i);
        }
        return lines;
    }

    @Test
    public void job1StartShowsFieldSplashAndCommandsWithEverySixthPairLoaded() {
        // The splash starts at list index 2, after two lines not checked here; the label string
        // ends with a space added by the loop.
        assertEquals("", field().getString());
        assertEquals("    English Translator", list().getString(2));
        assertEquals("    Copyright 2010", list().getString(3));
        assertEquals("    Jon Sample", list().getString(4));
        String labels = "";
        for (int i = 0; i < commandsUI().size(); i++) {
            labels += ((CommandUI) commandsUI().elementAt(i)).getCommand().getLabel() + " ";
        }
        assertEquals("Eng Exit Ser Copy Help ", labels);
        assertEquals(2058, Dict.count);
        assertEquals("abandon", Dict.dicRec[0].word());
    }

    @Test
    public void job2EngFindsEnglishWordsIgnoringCaseAndNothingForAnEmptyField() throws InterruptedException {
        // One match gives two lines: the word, then its translation indented by five spaces.
        String[] found = {"watch", "     sat (džepni)"};
        assertEquals(found, search("Eng", "wat"));
        assertEquals(found, search("Eng", "WAT"));
        assertEquals(0, search("Eng", "").length);
    }

    @Test
    public void job3SerFindsSerbianWordsSortedAtMost49AndNothingForAnEmptyField() throws InterruptedException {
        assertEquals(new String[] {"kurjak", "     wolf"}, search("Ser", "kurjak"));
        String[] lines = search("Ser", "a");
        // 98 lines are 49 word and translation pairs.
        assertEquals(98, lines.length);
        // Steps by two so only word lines are compared, each with the word line before it.
        for (int i = 2; i < lines.length; i += 2) {
            assertTrue(lines[i - 2] + " before " + lines[i], lines[i - 2].compareTo(lines[i]) <= 0);
        }
        assertEquals(0, search("Ser", "").length);
    }

    /**
     * Replaces any earlier selection with line, then presses Copy on the event thread.
     */
    private static void copy(final int line) throws InterruptedException {
        onDevice(new Runnable() {
            public void run() {
                list().setSelectedIndex(line, true);
                pressNow("Copy");
            }
        });
    }

    @Test
    public void job4CopyPutsTheSelectedLineTrimmedIntoTheFieldAsFarAsItFitsAndKeepsItWithoutOne()
            throws InterruptedException {
        search("Ser", "kurjak");
        copy(1);
        assertEquals("wolf", field().getString());
        // An empty Eng search leaves the list empty, so the following Copy has no line to copy and
        // the field keeps kurjak.
        search("Eng", "");
        search("Copy", "kurjak");
        assertEquals("kurjak", field().getString());
        String[] help = search("Help", "");
        copy(1);
        assertEquals(help[1].substring(0, field().getMaxSize()), field().getString());
    }

    @Test
    public void job5HelpListsTheSevenHelpLines() throws InterruptedException {
        String[] lines = search("Help", "");
        assertEquals(7, lines.length);
        assertTrue(lines[0].startsWith("1.1 Enter a single word"));
        assertTrue(lines[5].startsWith("2.4 Now select the language"));
    }

    @Test
    public void job6RetRecordsAppendsOnlyPairsMatchingTheFilter() throws InterruptedException {
        final int[] sizes = new int[2];
        onDevice(new Runnable() {
            public void run() {
                // Clearing the list first means the sizes count only what retRecords appends.
                list().deleteAll();
                Dict.filter = null;
                Dict.retRecords("watch", "sat (džepni)");
                sizes[0] = list().size();
                Dict.filter = "wat";
                // With filter wat, Watch matches despite its capital, while wolf does not.
                Dict.retRecords("Watch", "sat (džepni)");
                Dict.retRecords("wolf", "kurjak");
                sizes[1] = list().size();
            }
        });
        assertEquals(0, sizes[0]);
        assertEquals(2, sizes[1]);
        assertEquals("Watch", list().getString(0));
        assertEquals("     sat (džepni)", list().getString(1));
    }

    @Test
    public void job7ExitDestroysDictAndReturnsToTheLauncher() throws InterruptedException {
        // Once Exit has run, the emulator's launcher is the current MIDlet.
        press("Exit");
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
