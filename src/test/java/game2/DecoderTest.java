package game2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Record lists through Decoder.decode. The separators between records and between their fields
 * are hidden text, so no list splits into fields: each record is dropped and the text is empty.
 */
public class DecoderTest
{
    @Test
    public void aRecordListWithoutItsHiddenSeparatorsGivesNoText()
    {
        Decoder decoder = new Decoder();
        // Preset text shows that decode replaces the result even when no record survives.
        decoder.result = "earlier";
        decoder.decode(" hero 1 12 north ");
        assertEquals("", decoder.result);
        // A list of only blanks also gives empty text.
        decoder.decode("   ");
        assertEquals("", decoder.result);
    }
}
