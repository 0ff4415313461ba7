/*
 * Creates the app's SQLite database file through one shared SQLiteOpenHelper. When the file is
 * first created, it builds a card table and a card_pack table and fills them with three sample
 * packs. Callers get the helper from getInstance, and the framework calls onCreate on the first
 * open; onCreate runs createTables before insertSampleData because the inserts need both tables.
 * The two public SQL builders return CREATE TABLE text and hold the column lists and defaults. A
 * card is tied to its pack only by the pack's name, stored as text in card_packs. Each pack's
 * card_count is a typed literal that matches the number of card rows inserted for it.
 */
package com.gallatec.supercard.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps one helper per process, so every caller shares the same helper and the database object it
 * caches once opened.
 */
public class FlashcardDatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name handed to SQLiteOpenHelper, which puts it in the app's database directory.
     * Pointing it at another name makes the helper open a different, empty file and run onCreate
     * again, sample data included.
     */
    private static String databaseName = "flashcards.db";
    /**
     * Set lazily by getInstance and never reset, so after the first call it lives as long as the
     * process.
     */
    private static FlashcardDatabaseHelper instance;

    /**
     * Private, so instances come only from getInstance. The null factory gives the framework's
     * default cursors, and 1 is the schema version recorded in the file. Nothing is opened here:
     * SQLiteOpenHelper waits until a database is first requested before creating the file and
     * calling onCreate.
     */
    private FlashcardDatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
    }

    /**
     * Only the first call uses its argument, which must then be non-null. The helper keeps that
     * caller's application context, so the shared instance is not tied to the lifetime of the
     * Activity or Service that passed it. On later calls the short-circuited null check never
     * touches the context, so a different or even null context still returns the first instance.
     */
    public static FlashcardDatabaseHelper getInstance(Context context) {
        if (instance == null) instance = new FlashcardDatabaseHelper(context.getApplicationContext());
        return instance;
    }

    /**
     * Runs both CREATE statements on the database handed to onCreate. Neither statement refers to
     * the other table, so their order carries no meaning. Neither uses IF NOT EXISTS, so running
     * this on a database that already has the tables would throw; that is why only onCreate calls
     * it.
     */
    private void createTables(SQLiteDatabase db) {
        // These literal names must match the table names used in every INSERT in insertSampleData.
        // Renaming one here means renaming it there too.
        String[] createQueries = new String[]{
                createCardTableSql("card"),
                createCardPackTableSql("card_pack")};

        // Android's execSQL runs one statement per call, which is why each table's SQL is passed
        // separately rather than joined into one string.
        for (String query : createQueries) {
            db.execSQL(query);
        }
    }

    /**
     * Adds three sample packs and 36 + 50 + 35 = 121 card rows. Every card has card_type 'text',
     * image_path left null and each counter at its column default. Each pack row is written before
     * its cards, though nothing in the schema checks that order. On a fresh file, AUTOINCREMENT
     * numbers the packs 1 to 3 and the cards 1 to 121 in the order written here: the element cards
     * get ids 1 to 36, the verbs 37 to 86 and the astronomy terms 87 to 121.
     */
    private void insertSampleData(SQLiteDatabase database) {
        //Periodic Table card pack
        database.beginTransaction();
        // The transaction begun just above wraps all 124 inserts (3 packs plus 121 cards). Only
        // name and card_count are given, so the other pack columns take their defaults, for
        // example honor_system 1 and normal_quiz_current_card_index -1. The 36 is not computed: it
        // equals the number of card rows below that carry this pack's name, so adding or dropping
        // a sample card means editing it by hand.
        database.execSQL("INSERT INTO [card_pack] ([name], [card_count]) VALUES ('(Sample) Periodic Table', 36);");
        // card_packs repeats the pack name exactly as inserted into card_pack, with a '|' on each
        // side. The card table has no pack id column, so this string is the only link from a card
        // to its pack. Cards in this pack ask with the element symbol and answer with the element
        // name.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'H', 'Hydrogen', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'He', 'Helium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Li', 'Lithium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Be', 'Beryllium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'B', 'Boron', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'C', 'Carbon', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'N', 'Nitrogen', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'O', 'Oxygen', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'F', 'Fluorine', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Ne', 'Neon', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Na', 'Sodium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Mg', 'Magnesium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Al', 'Aluminum', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Si', 'Silicon', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'P', 'Phosphorus', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'S', 'Sulfur', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Cl', 'Chlorine', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Ar', 'Argon', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'K', 'Potassium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Ca', 'Calcium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Sc', 'Scandium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Ti', 'Titanium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'V', 'Vanadium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Cr', 'Chromium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Mn', 'Manganese', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Fe', 'Iron', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Co', 'Cobalt', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Ni', 'Nickel', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Cu', 'Copper', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Zn', 'Zinc', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Ga', 'Gallium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Ge', 'Germanium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'As', 'Arsenic', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Se', 'Selenium', '|(Sample) Periodic Table|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Br', 'Bromine', '|(Sample) Periodic Table|')");
        // Krypton is the 36th and last card for this pack, matching the card_count of 36 declared
        // above.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Kr', 'Krypton', '|(Sample) Periodic Table|')");


        //Russian Verbs card pack
        database.execSQL("INSERT INTO [card_pack] ([name], [card_count]) " +
                "VALUES ('(Sample) Russian Verbs', 50);");
        // The pack row written just above declares 50 cards: this row, the next one and the 48
        // after them. The Cyrillic literals reach SQLite intact only if the compiler reads this
        // source in the encoding it was saved in.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'быть', 'to be, have', '|(Sample) Russian Verbs|')");
        // Slashes and commas inside a single-quoted literal are plain text to SQLite. Only an
        // apostrophe would need special handling, as the astronomy cards show.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'говорить/сказать', 'to say, tell, speak'," +
                " '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'знать/узнать', 'to know, be aware', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'стоять/постоять', 'to stand, be, stand up', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'сидеть/сесть', 'to sit', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'иметь', 'to have, own', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'делать/сделать', 'to do, make, finish', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'понимать/понять', 'to understand', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'казаться/показаться', 'to seem, appear', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'идти/пойти', 'to go', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'видеть/увидеть', 'to see', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'давать/дать', 'to give', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'работать/отработать', 'to work', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'любить/полюбить', 'to love', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'думать/подумать', 'to think', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'значить', 'to mean, signify', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'смотреть/посмотреть', 'to take a look, watch, inspect', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'лежать/лечь', 'to lie, be situated', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'возвращаться/вернуться', 'to return', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'считать/посчитать', 'to count, consider', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'помнить/запомнить', 'to remember', '|(Sample) Russian Verbs|')");
        // This question shares пойти with the идти/пойти card above. Both rows are kept, because
        // the card table has no UNIQUE constraint on question or answer.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'ходить/пойти', 'to go, walk', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'бывать/побывать', 'be, visit, happen', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'узнавать/узнать', 'to know, learn, recognize', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'бояться/забояться', 'to be afraid, fear', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'оставаться/остаться', 'to remain, stay', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'брать/взять', 'to take; hire', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'писать/написать', 'to write', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'вести/повести', 'to lead', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'успевать/успеть', 'to be in time, be successful', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'продолжать/продолжить', 'to continue', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'проходить/пройти', 'to pass, go by, be over', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'выходить/выйти', 'to go out; nurse', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'держать', 'to hold, keep', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'уходить/уйти', 'to leave, go away', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'спрашивать/спросить', 'to ask, inquire', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'посылать/послать', 'to send, dispatch', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'играть/поиграть', 'to play', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'следовать/последовать', 'to follow, come next', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'спать/поспать', 'to sleep', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'рассказывать/рассказать', 'to tell, narrate', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'отвечать/ответить', 'to answer, reply', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'становиться/стать', 'to stand; to become', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'искать/найти', 'to search', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'начинать/начать', 'to begin', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'мочь/смочь', 'to be able', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'бежать/побежать', 'to run, hurry', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'приходить/прийти', 'to come, arrive', '|(Sample) Russian Verbs|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'показываться/показаться', 'to appear, come in sight', '|(Sample) Russian Verbs|')");
        // Last of the 50 verb cards, card 86 on a fresh database.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'попадать/попасть', 'to hit; to find oneself', '|(Sample) Russian Verbs|')");

        //Astronomy study pack
        database.execSQL("INSERT INTO [card_pack] ([name], [card_count]) " +
                "VALUES ('(Sample) Astronomy', 35);");
        // The Astronomy pack row just above declares 35 cards, one for each statement from here to
        // the end of the method. Unlike the two packs above, where the short item is the question,
        // these questions are definitions and the answers are terms.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Group of stars that form a pattern or dot-to-dot', 'Constellation', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Massive cloud of dust and gas between the stars from which a star is created', 'Nebula', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Huge collection of stars; can be spiral, elliptical, or irregular', 'Galaxy', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Shift toward the red end of the spectrum of a star that is moving away from the Earth', 'Red-shift', " +
                "'|(Sample) Astronomy|')");
        // Java joins adjacent string pieces before SQLite sees them. A sentence split across
        // pieces must keep its spacing in one of them, as the leading space of " from the Earth"
        // does here.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Apparent change in the wave -length of light that occurs when an object is moving toward or away" +
                " from the Earth', 'Doppler Effect', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'The theory that the universe began with an explosion of concentrated matter & energy and has been expanding" +
                " ever since', 'Big Bang Theory', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Force of attraction between objects- The strength depends on the masses of the objects and the distance between them'," +
                " 'Gravity', " + "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Star with a diameter up to 1000 times the diameter of the sun; largest of all stars', 'Red giant (supergiant)', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Small dense star that is the hot core-remnant of a star roughly the size of our sun', 'White dwarf', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Smallest of all stars; a core-remnant of a star about 8x the mass of our sun', 'Neutron Star', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Brightness of a star as it appears on the Earth', 'Apparent magnitude', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Amount of light a star actually gives off', 'Absolute magnitude', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Chart that shows the relationship between the absolute magnitude and the surface temperature of stars'," + " 'Hertzsprung-Russell diagram', " + "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'In the H-R diagram, a star that lies in an area from the upper left corner to the lower right corner', 'Main sequence star', " +
                "'|(Sample) Astronomy|')");
        // The question is in double quotes because it contains the apostrophe of Earth's, which
        // would end a single-quoted SQL literal. SQLite reads a double-quoted token that names no
        // column as a string, so the text is stored as written. New card text holding a single
        // quote needs the same treatment, or a doubled quote ('') inside single quotes.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', \"Apparent change in the position of a star in the sky due to the change in the Earth's " +
                "position as the Earth moves around the sun\", 'Parallax', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Joining of an atomic nucleus into larger nuclei, during which nuclear energy is released-" + " the form of energy that the sun uses as H fuses to He', 'Nuclear Fusion', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Tremendous explosion in which a star breaks apart, releasing energy and newly formed elements', 'Supernova', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Core remnant of a supermassive star that remains after a supernova; The gravity is so strong" +
                " that not even light can escape', 'Black hole', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Sun, planets, and all the other objects that revolve around the sun', 'Solar system', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Path an object takes when moving around another object in space-usually elliptical', 'Orbit', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Time it takes a planet to make one revolution around the sun', 'Period of revolution', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Time it takes a planet to make one rotation on its axis', 'Period of Rotation', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Reverse motion in which a planet rotates from east to west, instead of from west to east',"
                + " 'Retrograde rotation', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Region of space between Mars and Jupiter in which asteroids are found', 'Asteroid belt', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Object made of ice, gas, and dust that travels through space', 'Comet', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'Chunk of metal or stone that orbits the sun', 'Meteoroid', " +
                "'|(Sample) Astronomy|')");
        // Same double quoting as the parallax card, for the apostrophe in Earth's; the card below
        // uses it again.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', \"Streak of light produced by a meteoroid as it burns up in the Earth's atmosphere\"," +
                " 'Meteor', " + "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', \"Meteoroid that strikes the Earth's surface\", 'Meteorite', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'A planet whose orbit lies within the asteroid belt-usually rocky (terrestrial), higher density," + " and small with few or no moons', 'Inner planets', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'A planet whose orbit lies outside the asteroid belt', 'Outer planets', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'The point where 2 masses are balanced; in space, this is the point of the 2-body system" + " where both objects revolve around', 'Barycenter', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'A regular oval shape , typically the path that planets take around their central star', 'Ellipse', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'The slow movement of the axis of a spinning body around another axis', 'Precession', " +
                "'|(Sample) Astronomy|')");
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'A periodic variation in the inclination of the axis of a rotating object', 'Nutation', " +
                "'|(Sample) Astronomy|')");
        // Inertia is the 35th astronomy card and the 121st card overall, the last insert before
        // the transaction is marked successful.
        database.execSQL("INSERT INTO [card] ([card_type], [question], [answer], [card_packs]) " +
                "VALUES('text', 'the tendency of an object to resist a change in its motion', 'Inertia', " +
                "'|(Sample) Astronomy|')");

        // Marks the work since beginTransaction as good; without this call, endTransaction would
        // roll back all 124 inserts. SQLiteOpenHelper already runs onCreate inside its own
        // transaction, so this one is nested. The rows become permanent, together with the new
        // tables, only when that outer transaction commits after onCreate returns.
        database.setTransactionSuccessful();
        // Must be reached exactly once for the beginTransaction above and after
        // setTransactionSuccessful; it closes this nested level.
        database.endTransaction();
    }

    /**
     * Returns, without running it, the CREATE TABLE text for a card table under the given name.
     * The name is spliced in unquoted, so it must be a bare SQLite identifier; createTables passes
     * "card". Pack membership is free text in card_packs rather than a reference to a pack id.
     */
    public String createCardTableSql(String tableName) {
        // Every later fragment starts with its own comma. A column can then be added or removed by
        // touching only its line, and the closing parenthesis needs no comma handling.
        String sql = "CREATE TABLE " + tableName + " ( ";
        // INTEGER PRIMARY KEY makes _id the rowid. AUTOINCREMENT keeps SQLite from reusing the id
        // of a deleted row, at the cost of a sqlite_sequence bookkeeping table.
        sql += "_id INTEGER PRIMARY KEY AUTOINCREMENT";
        sql += ",card_type VARCHAR";
        sql += ",question VARCHAR";
        sql += ",image_path VARCHAR";
        sql += ",answer VARCHAR";
        // view_count and right_count start at 0 for every card inserted without them, so the
        // sample cards carry no prior results.
        sql += ",view_count INTEGER DEFAULT ( 0 )";
        sql += ",right_count INTEGER DEFAULT ( 0 )";
        // bucket is the one card counter that starts at 1 rather than 0. An insert that names only
        // the text columns, like every sample card, lands with bucket 1.
        sql += ",bucket INTEGER DEFAULT ( 1 )";
        sql += ",viewed_in_cycle INTEGER DEFAULT ( 0 )";
        // Holds the '|name|' text the sample rows use; the schema does not check it against
        // card_pack.
        sql += ",card_packs VARCHAR";
        sql += " );";

        return sql;
    }

    /**
     * Returns the CREATE TABLE text for a pack table under the given name, spliced in unquoted
     * just as in createCardTableSql; createTables passes "card_pack". Besides name, a pack row
     * holds integer flags with defaults, the normal_quiz_* columns and two count columns.
     */
    public String createCardPackTableSql(String tableName) {
        String sql = "CREATE TABLE " + tableName + " ( ";
        sql += "_id INTEGER PRIMARY KEY AUTOINCREMENT";
        sql += ",name VARCHAR";
        sql += ",multiple_choice INTEGER DEFAULT ( 0 )";
        sql += ",exact_text INTEGER DEFAULT ( 0 )";
        // honor_system defaults to 1, while multiple_choice and exact_text default to 0. A pack
        // inserted with no flags, as every sample pack is, therefore has only honor_system set.
        sql += ",honor_system INTEGER DEFAULT ( 1 )";
        sql += ",bucket_review_order_index INTEGER DEFAULT ( 0 )";
        sql += ",has_saved_normal_quiz INTEGER DEFAULT ( 0 )";
        // Defaults to -1 rather than the 0 used by the other integer columns, so a pack that never
        // stored a value here can be told apart from one that stored 0.
        sql += ",normal_quiz_current_card_index INTEGER DEFAULT ( -1 )";
        // The three normal_quiz_* text columns have no default. They are NULL on new packs, the
        // samples included, until something writes them.
        sql += ",normal_quiz_card_ids_order VARCHAR";
        sql += ",normal_quiz_correct_card_ids VARCHAR";
        sql += ",normal_quiz_wrong_card_ids VARCHAR";
        // Declared VARCHAR, so SQLite gives card_count and memorized_amount text affinity. The
        // sample value 36 is stored as the text '36', and readers receive strings unless they
        // convert.
        sql += ",card_count VARCHAR DEFAULT ( 0 )";
        sql += ",memorized_amount VARCHAR DEFAULT ( 0 )";
        sql += ");";

        return sql;
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no schema version yet, that is, on the
     * first open after install or after the data is cleared. The tables must exist before the
     * inserts, hence the order. An exception in either step rolls back the framework's transaction
     * before the version is recorded, so the next open runs onCreate again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Setup tables
        createTables(db);

        //Put in sample data
        insertSampleData(db);
    }

    /**
     * SQLiteOpenHelper calls this inside its own transaction when the version passed to the
     * constructor is higher than the one stored in the file. With version 1 and an empty body,
     * files created by onCreate keep the schema from the two SQL builders. A changed column list
     * in those builders reaches only newly created files.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
