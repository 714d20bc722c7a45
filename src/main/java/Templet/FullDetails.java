/*
 * Holds the fixed texts of the app's items, read by index: the main list draws one numbered row
 * per entry, and the shared position SMSScreen.counter, wrapped between 0 and length minus 1,
 * picks the open one.
 */
package Templet;

/**
 * The array has 30 entries, so keys on the main list wrap the position between 0 and 29, as the
 * tests expect. The list shows only the first wrapped row of each text after its number, so the
 * later parts of a text do not appear there. The entry at index 4 is much longer than the others
 * and breaks into many rows. The sharing test sends the entry at index 12, whose spaces, comma and
 * "!" are percent-encoded in the mail body.
 */
public class FullDetails {

    // The items of the app; " ! " in a text is a line break (see SMSScreen.getTextRows).
    public static String itemDetail[] = {
        "The lamp burns low, the night is long ! and still I wait to hear your song",
        "My heart kept every word you said ! like petals pressed in books unread",
        "The moon came down to share my cup ! and found me waiting, sitting up",
        "You asked me why my eyes are wet ! I said the rain has not ended yet",
        "A letter to the one who left ! I kept the window open wide ! I kept the lamp upon the sill ! I kept your chair beside the fire ! the seasons came and went again ! the river rose and fell again ! the lanes grew old, the walls grew thin ! the neighbours asked, I answered soon ! I wrote your name on every page ! and tore each page before the dawn ! the birds have learned the words by heart ! they sing them louder than I can ! so if you pass this way one day ! and hear a sparrow call your name ! know that it learned it here from me ! and that the lamp is burning still",
        "The world is wide, the road is steep ! your memory is the bread I keep",
        "I built a house of hope and sand ! the tide came in and took my hand",
        "The tavern door is never shut ! to those whose hearts the years have cut",
        "Your silence spoke a thousand things ! a cage is also made of rings",
        "I counted stars to pass the night ! and every star had lost its light",
        "The garden waits for one more spring ! the nightingale forgets to sing",
        "Do not ask what pain has taught ! it gave me more than joy has brought",
        "A single glance, and all was won ! a single word, and all undone",
        "The candle does not fear the flame ! it only wants to learn its name",
        "I gave my heart, you gave it back ! now both of us know what we lack",
        "The dust upon the mirror shows ! how long a face forgets what it knows",
        "Between the cup and waiting lips ! a lifetime of desire slips",
        "The city sleeps, the poet wakes ! and counts the hearts the morning breaks",
        "If love were easy, who would write ! a single verse by candlelight",
        "Your name is written in the rain ! it fades, and then comes back again",
        "The road to you was never long ! it only seemed so in my song",
        "I hid my sorrow in a smile ! it stayed there hidden for a while",
        "The wine is sweet, the night is cool ! tomorrow let me be a fool",
        "A stranger asked me where you live ! I said, wherever I forgive",
        "The thorn remembers every rose ! that is a secret no one knows",
        "I tried to leave, the door was wide ! my feet would not go outside",
        "The clouds are letters from the sky ! I read them all and wonder why",
        "Each breath I take repeats your name ! the heart and lungs are both to blame",
        "The morning came without a sound ! and found my longing on the ground",
        "When all the songs have had their say ! the silence, too, will find its way"
    };
}
