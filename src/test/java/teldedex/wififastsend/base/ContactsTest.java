/*
 * Checks the formatting helpers in Contacts: byte sizes, cleaned file names, newest-first file
 * order and durations.
 */
package teldedex.wififastsend.base;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void convertByteSwitchesToMegabytesAtOneMegabyte() {
        // 1536 / 1024 gives "1.5KB"; one byte under 1048576 still reads "1024KB", and exactly
        // 1048576 switches to "1MB"; 3670016 is 3.5 × 1048576.
        assertEquals("0KB", Contacts.convertByte(0));
        assertEquals("1.5KB", Contacts.convertByte(1536));
        assertEquals("1024KB", Contacts.convertByte(1024 * 1024 - 1));
        assertEquals("1MB", Contacts.convertByte(1024 * 1024));
        assertEquals("3.5MB", Contacts.convertByte(3670016));
    }

    @Test
    public void removeSpecialDropsCharactersNotAllowedInFileNames() {
        // Removes ? / : * | > < \ " and the no-break space, and keeps the letters in order.
        assertEquals("abcdefghijk", Contacts.removeSpecial("a?b/c:d*e|f>g<h\\i\"j\u00a0k"));
    }

    @Test
    public void sortFilesPutsNewestFirst() throws Exception {
        File old = folder.newFile("old");
        File mid = folder.newFile("mid");
        File recent = folder.newFile("recent");
        // Set out of order, and the array passed in is shuffled, so the result depends on the
        // times alone.
        old.setLastModified(1000000L);
        mid.setLastModified(2000000L);
        recent.setLastModified(3000000L);
        assertEquals(Arrays.asList(recent, mid, old), Contacts.sortFiles(new File[]{mid, old, recent}));
    }

    @Test
    public void timetoStringPadsSecondsAndKeepsMinutesPastAnHour() {
        // 125000 ms is 125 s, which gives 2:05; 3725000 ms is 62 min 5 s, which stays as minutes
        // with no hour field.
        assertEquals("2:05", Contacts.timetoString(125000L));
        assertEquals("62:05", Contacts.timetoString(3725000L));
    }
}
