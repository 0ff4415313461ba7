/*
 * Maps one row of the card_pack table and runs pack-level queries and writes on the card table,
 * finding a pack's cards by the "|name|" token in card_packs. Review follows a spaced schedule.
 * BUCKET_SCHEDULE lists which bucket to draw from at each step, and bucketReviewOrderIndex is the
 * stored position in it. drawNextCard and advanceBucket walk that schedule while cards mark
 * themselves seen through viewed_in_cycle. A normal quiz is saved as comma-separated id strings
 * for the order, the right cards and the wrong cards, plus a current index. Pack-row writes post
 * an IntHolder: 0 on insert, 1 on delete and 2 on update.
 */
package com.gallatec.supercard.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.gallatec.database.Column;
import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.database.FlashcardDatabaseHelper;
import com.gallatec.supercard.events.IntHolder;

import de.greenrobot.event.EventBus;

public class CardPack {
    private final String TAG = "CardPack";
    /**
     * One review cycle of 29 steps, each naming the bucket to draw from. Bucket 1 appears 15
     * times, bucket 2 six, bucket 3 five, bucket 4 twice and bucket 5 once, so lower buckets come
     * up more often. bucketReviewOrderIndex indexes this array and wraps to 0 after the last
     * entry.
     */
    private final int[] BUCKET_SCHEDULE = { 1, 1, 2, 1, 2, 1, 3, 1, 2, 1, 3, 1, 2, 1, 3, 1, 4, 1, 2, 1, 3, 1, 2, 1, 3, 1, 4, 1, 5 };

    @Column(columnName = "_id")
    private long cardPackId;
    @Column(columnName = "name")
    private String name;
    @Column(columnName = "multiple_choice")
    private int multipleChoice;
    @Column(columnName = "exact_text")
    private int exactText;
    @Column(columnName = "honor_system")
    private int honorSystem = 1;
    /**
     * Position in BUCKET_SCHEDULE, from 0 to 28. advanceBucket moves it, and update stores it.
     */
    @Column(columnName = "bucket_review_order_index")
    private int bucketReviewOrderIndex;

    @Column(columnName = "has_saved_normal_quiz")
    private int hasSavedNormalQuiz;
    @Column(columnName = "normal_quiz_current_card_index")
    private int normalQuizCurrentCardIndex;
    /**
     * Comma-separated card ids in the saved quiz order, e.g. "7,3,9". loadCardIdsOrder builds it,
     * and getNormalQuizCardIds and queryCardsInQuizOrder read it.
     */
    @Column(columnName = "normal_quiz_card_ids_order")
    private String normalQuizCardIdsOrder;
    /**
     * Comma-separated ids with no leading or trailing comma, grown by addCorrectCardId. The
     * wrong-ids field below is kept the same way by addWrongCardId.
     */
    @Column(columnName = "normal_quiz_correct_card_ids")
    private String normalQuizCorrectCardIds;
    @Column(columnName = "normal_quiz_wrong_card_ids")
    private String normalQuizWrongCardIds;

    @Column(columnName = "card_count")
    private int cardCount;
    /**
     * Percentage from 0 to 100 stored as text, computed by recalcMemorizedAmount.
     */
    @Column(columnName = "memorized_amount")
    private String memorizedAmount;
    
    /**
     * Joins the _id of every row into normalQuizCardIdsOrder; rows 7, 3 and 9 give "7,3,9". It
     * then moves the cursor back to its first row so the caller can read it from the start. A null
     * or empty cursor leaves the field unchanged. Only the field changes until update is called.
     */
    public void loadCardIdsOrder(Cursor cursor) {
        if(cursor !=null && cursor.moveToFirst()){
            StringBuilder orderString = new StringBuilder();
            do {
                long cardId = cursor.getLong(cursor.getColumnIndex("_id"));
                orderString.append(cardId +",");
            } while (cursor.moveToNext());
            // Cuts off the comma added after the last id.
            orderString = new StringBuilder( orderString.toString().substring(0, orderString.length()-1));
            this.normalQuizCardIdsOrder = orderString.toString();
            cursor.moveToFirst();
        }
    }

    /**
     * Returns an open cursor over all packs ordered by _id; the caller must close it.
     */
    public static Cursor getAllPacks(Context context) {
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("card_pack");

        String sqlStatement = "SELECT * " + " FROM card_pack ORDER BY _id ASC";
        return db.rawQuery(sqlStatement, null);
    }

    /**
     * Returns the pack's cards whose answer contains the filter text, ordered by answer. SQLite's
     * LIKE ignores ASCII case here.
     */
    public static Cursor searchCardsByAnswer(Context context, String cardPackName, CharSequence filterValueCharSeq) {
        String rawSQL = "SELECT card.* "
                + " FROM card WHERE card_packs LIKE ? "
                + " AND answer LIKE ? ORDER BY answer ASC";
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.rawQuery(rawSQL, new String[] { "%|" + cardPackName + "|%", "%" + filterValueCharSeq + "%" });
    }

    /**
     * Returns the pack with this id, or null when no row has it.
     */
    public static CardPack findById(Context context, long cardPackId) {
        CardPack result = null;
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("card_pack");
        builder.appendWhere("_id = " + cardPackId);
        Cursor cursor = builder.query(db, null, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            result = CursorMapper.mapFirst(cursor, CardPack.class);
        }
        cursor.close();
        return result;
    }

    public static CardPack findByName(Context context, String cardPackName) {
        CardPack result = null;
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("card_pack");
        builder.appendWhere("name = ");
        // Quotes and escapes the name as an SQL string literal, so the name is compared as exact
        // text.
        builder.appendWhereEscapeString(String.valueOf(cardPackName));
        Cursor cursor = builder.query(db, null, null, null, null, null, null);

        result = CursorMapper.mapFirst(cursor, CardPack.class);

        cursor.close();
        return result;
    }

    /**
     * Renames a pack in one transaction by rewriting its token in every card that carries it. It
     * then renames the pack row through update, which posts event 2. Only exact tokens change, so
     * renaming "Art" leaves "|Artist|" alone.
     */
    public static void renameCardPack(Context context, String oldName, String newName) {
        CardPack result = findByName(context, oldName);

        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.beginTransaction();

        Cursor cursor = queryCardsInPack(context, oldName);
        long id;
        // Reused for every row; each put replaces card_packs, so only that one column is written
        // per card.
        ContentValues values = new ContentValues();
        if (cursor.moveToFirst()) {
            do {
                String cardPacks = cursor.getString(cursor.getColumnIndex("card_packs"));
                cardPacks = cardPacks.replace("|" + oldName + "|", "|" + newName + "|");
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                values.put("card_packs", cardPacks);
                db.update("card", values, "_id = ? ", new String[] { String.valueOf(id) });
            } while (cursor.moveToNext());
        }
        cursor.close();

        db.setTransactionSuccessful();
        db.endTransaction();

        result.setName(newName);
        result.update(context);

    }
    
    
    /**
     * Recomputes card_count for every pack from the cards whose card_packs holds its token. The
     * LEFT JOIN keeps packs without cards, and COUNT(card._id) skips the null join rows, so those
     * packs get 0. Rows are written directly, so no event is posted.
     */
    public static void recountCards(Context context) {      
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        String recountSQL = "SELECT name, COUNT(card._id) AS card_count " +
                    "FROM card_pack " +
                    "LEFT JOIN card ON card.card_packs LIKE '%|' || card_pack.name|| '|%' " +
                    "GROUP BY card_pack._id";
        Cursor cursor =db.rawQuery(recountSQL, null);
        String packName;
        int cardCount;
        ContentValues values = new ContentValues();
        if (cursor.moveToFirst()) {
            do {
                packName = cursor.getString(cursor.getColumnIndex("name"));
                cardCount = cursor.getInt(cursor.getColumnIndex("card_count"));
                values.put("card_count", cardCount);
                db.update("card_pack", values, "name = ?",
                        new String[] { packName });
            } while (cursor.moveToNext());
        }
        cursor.close();
        
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Deletes a pack. A card whose only token belongs to this pack is deleted; any other card just
     * loses the token, so "|A||B|" minus A becomes "|B|". The pack row is removed afterwards, and
     * event 1 is posted once the transaction has ended.
     */
    public static void deleteCardPack(Context context, String cardPackName) {

        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.beginTransaction();

        String removeCardPackTokenSQL = "SELECT card.* " + " FROM card WHERE card_packs LIKE ? ";
        Cursor cursor = db.rawQuery(removeCardPackTokenSQL, new String[] { "%|" + cardPackName + "|%" });

        long cardId;
        String packNames;
        if (cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            do {
                cardId = cursor.getLong(cursor.getColumnIndex("_id"));
                packNames = cursor.getString(cursor.getColumnIndex("card_packs"));
                if (packNames.equals("|" + cardPackName + "|")) {
                    db.delete("card", "_id = ?", new String[] { String.valueOf(cardId) });
                } else {
                    packNames = packNames.replace("|" + cardPackName + "|", "");
                    values.put("card_packs", packNames);
                    db.update("card", values, "_id = ? ",
                            new String[] { String.valueOf(cardId) });
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.delete("card_pack", "name = ?", new String[] { cardPackName });
        db.setTransactionSuccessful();
        db.endTransaction();
        EventBus eventBus = EventBus.getDefault();
        // event type 1: card pack deleted
        eventBus.post(new IntHolder(1));
    }

    public void setHonorSystem(int honorSystem) {
        this.honorSystem = honorSystem;
    }

    /**
     * Returns an open cursor over the pack's cards ordered by answer; the caller must close it.
     */
    public static Cursor queryCardsInPack(Context context, String cardPackName ) {
        String rawSQL = "SELECT card.* " + " FROM card WHERE card_packs LIKE ?  ORDER BY answer ASC";

        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.rawQuery(rawSQL, new String[] { "%|" + cardPackName + "|%" });
    }
    
    /**
     * Counts this pack's cards in the given bucket that are not yet seen in the current cycle. The
     * pack is matched by this.name, so name must be loaded.
     */
    private int countCardsInBucket(Context context, int bucket) {
        String rawSQL = "SELECT card.* "
                + " FROM card WHERE card_packs LIKE ? "
                + " AND bucket = ? AND viewed_in_cycle = ?";

        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(rawSQL, new String[] { "%|" + this.name + "|%",
                String.valueOf(bucket), String.valueOf(0) });
        int result = cursor.getCount();
        cursor.close();
        return result;
    }

    /**
     * Marks every card of the pack unseen again, which starts a new cycle.
     */
    private void clearViewedInCycle(Context context) {
        String rawSQL = "UPDATE card SET viewed_in_cycle = 0 "
                + "WHERE card_packs LIKE ? AND viewed_in_cycle = 1";

        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        db.execSQL(rawSQL, new String[] { "%|" + this.name + "|%" });
    }

    public long getId() {
        return cardPackId;
    }

    public String getName() {
        return name;
    }

    public void setMultipleChoice(int multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    /**
     * Appends without a leading comma: "" becomes "12", then "12,15". The field must not be null;
     * clearNormalQuizState sets it to "".
     */
    public void addCorrectCardId(long cardId) {
        if (this.normalQuizCorrectCardIds.length() == 0) {
            this.normalQuizCorrectCardIds = this.normalQuizCorrectCardIds + cardId;
        } else {
            this.normalQuizCorrectCardIds = this.normalQuizCorrectCardIds
                    + "," + cardId;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExactText(int exactText) {
        this.exactText = exactText;
    }

    public void addWrongCardId(long cardId) {
        if (this.normalQuizWrongCardIds.length() == 0) {
            this.normalQuizWrongCardIds = this.normalQuizWrongCardIds + cardId;
        } else {
            this.normalQuizWrongCardIds = this.normalQuizWrongCardIds + ","
                    + cardId;
        }
    }

    /**
     * Returns all cards of the pack in random order; the caller must close the cursor.
     */
    public Cursor queryCardsShuffled(Context context) {
        String rawSQL = "SELECT card.* "
                + " FROM card WHERE card_packs LIKE ? "
                + " ORDER BY  RANDOM()";
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.rawQuery(rawSQL, new String[] { "%|" + this.name + "|%" });

    }

    public boolean isMultipleChoice() {
        return this.multipleChoice == 1;
    }

    /**
     * Returns the saved quiz cards in the saved order. Each id is inlined into a CASE that maps it
     * to its position, so "7,3,9" sorts by CASE WHEN _id = 7 THEN 0 WHEN _id = 3 THEN 1 WHEN _id =
     * 9 THEN 2 ELSE _id END.
     */
    public Cursor queryCardsInQuizOrder(Context context) {
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String[] idsArr = getNormalQuizCardIds();
        String idsToString = "";
        String args = "";
        int i=0;
        for (String id : idsArr) {
            idsToString += id + ",";
            args += " When _id = "+id+" Then "+i;
            i++;
        }

        idsToString = idsToString.substring(0, idsToString.length() - 1);
        String orderByStatement ="( Case "+args+" Else _id END)";
        Cursor cursor = db.rawQuery("SELECT * FROM card WHERE _id IN ( "
                + idsToString + ") ORDER BY "+orderByStatement, null);
        return cursor;
    }

    public void setCardCount(int count) {
        this.cardCount = count;
    }

    public boolean isExactText() {
        return this.exactText == 1;
    }

    public void setNormalQuizCurrentCardIndex(int num) {
        this.normalQuizCurrentCardIndex = num;
    }

    /**
     * Weights each card by its bucket: bucket 5 counts 1, bucket 4 counts 0.75, bucket 3 counts
     * 0.5, bucket 2 counts 0.25 and bucket 1 counts 0. The weighted share of all the pack's cards
     * is the percentage. With 2 cards in bucket 5, 1 in bucket 3 and 1 in bucket 1, that is 2.5 /
     * 4 = 62.5, truncated to 62. The result is saved through update.
     */
    public void recalcMemorizedAmount(Context context) {
        String sql = "SELECT bucket, COUNT(*) as amount FROM card "
                + "WHERE card_packs LIKE ?  GROUP BY bucket";

        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[] { "%|" + name + "|%" });

        int amount;
        int bucket;
        float amountForBucket = 0;
        int totalCards = 0;
        if (cursor.moveToFirst()) {
            do {
                bucket = cursor.getInt(cursor.getColumnIndex("bucket"));
                amount = cursor.getInt(cursor.getColumnIndex("amount"));
                totalCards += amount;
                switch (bucket) {
                case 5:
                    amountForBucket += amount;
                    break;
                case 4:
                    amountForBucket += amount * .75;
                    break;
                case 3:
                    amountForBucket += amount * .5;
                    break;
                case 2:
                    amountForBucket += amount * .25;
                    break;
                case 1:
                    amountForBucket += amount * 0;
                    break;
                // Any other bucket value still counts in totalCards but adds no weight.
                default:
                    break;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        // A zero sum gives "0" and skips the division; this also covers a pack with no cards,
        // where totalCards is 0.
        if (amountForBucket > 0) {
            int percentAmount = (int) ((amountForBucket / totalCards) * 100);
            memorizedAmount = String.valueOf(percentAmount);
        } else {
            memorizedAmount = String.valueOf(0);
        }
        this.update(context);
    }

    public boolean isHonorSystem() {
        return honorSystem == 1;
    }

    public int getBucketReviewOrderIndex() {
        return bucketReviewOrderIndex;
    }

    /**
     * Reloads the pack first so that bucketReviewOrderIndex reflects any advances saved by the
     * cards. It then recurses after advancing until a card is found. A pack with no cards gives
     * null.
     */
    public Card drawNextCard(Context context) {
        reload(context);
        Card card = null;

        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Reads the bucket that the schedule says to draw from at the current index.
        int bucket = this.BUCKET_SCHEDULE[this.bucketReviewOrderIndex];
        String rawSQL = "SELECT card.* "
                + " FROM card WHERE card_packs LIKE ? "
                + " AND bucket = ? AND viewed_in_cycle = ? ORDER BY RANDOM() LIMIT 1";

        // Selects one random card of that bucket that has not been seen in this cycle.
        Cursor cursor = db.rawQuery(rawSQL, new String[] {
                "%|" + this.name + "|%", String.valueOf(bucket), "0" });
        card = CursorMapper.mapFirst(cursor, Card.class);
        cursor.close();
        if (card == null) {
            // With no unseen card here, advanceBucket clears the flags, moves the index and saves
            // it, and the recursive call reloads that index before drawing again. It recurses only
            // when the new bucket has an unseen card, which ends the chain for an empty pack.
            advanceBucket(context);
            if (countCardsInBucket(context, this.BUCKET_SCHEDULE[this.bucketReviewOrderIndex]) > 0) {
                card = drawNextCard(context);
            }
        }
        return card;
    }

    public int getCardCount() {
        return this.cardCount;
    }

    /**
     * Refreshes the settings, schedule index, memorized amount and card count from the stored row.
     * The saved quiz fields keep their in-memory values.
     */
    public void reload(Context context) {
        CardPack pack = CardPack.findById(context, cardPackId);
        this.name = pack.getName();
        this.multipleChoice = pack.isMultipleChoice() ? 1 : 0;
        this.exactText = pack.isExactText() ? 1 : 0;
        this.honorSystem = pack.isHonorSystem() ? 1 : 0;
        this.bucketReviewOrderIndex = pack.getBucketReviewOrderIndex();
        this.memorizedAmount = pack.getMemorizedAmount();
        this.cardCount = pack.getCardCount();
    }

    public String getMemorizedAmount() {
        return this.memorizedAmount;
    }

    /**
     * Does nothing while the current bucket still has unseen cards. Otherwise it resets
     * viewed_in_cycle for the pack and steps the index forward, wrapping around, until it reaches
     * a bucket with unseen cards. For a pack with no cards it stops after one round.
     */
    public void advanceBucket(Context context) {
        if (countCardsInBucket(context, this.BUCKET_SCHEDULE[bucketReviewOrderIndex]) != 0) {
            return;
        }

        clearViewedInCycle(context);
        // Steps once past the exhausted bucket. The flags were cleared first, so the counts below
        // include cards seen in the finished cycle.
        this.bucketReviewOrderIndex = (this.bucketReviewOrderIndex + 1) % this.BUCKET_SCHEDULE.length;
        // Bounds the walk to at most 29 moves, one full lap, so the loop ends even when no bucket
        // has unseen cards. For example, a pack whose cards are all in bucket 5 walks from index 0
        // to index 28.
        int steps = 1;
        while (steps++ < this.BUCKET_SCHEDULE.length && countCardsInBucket(context,
                this.BUCKET_SCHEDULE[this.bucketReviewOrderIndex]) == 0) {
            this.bucketReviewOrderIndex = (this.bucketReviewOrderIndex + 1)
                    % this.BUCKET_SCHEDULE.length;
        }
        // Stores the new index and posts event 2.
        update(context);

    }

    /**
     * Uses empty strings, not null, because addCorrectCardId, addWrongCardId and the id getters
     * call length() on these fields.
     */
    public void clearNormalQuizState() {
        this.normalQuizCardIdsOrder = "";
        this.normalQuizCorrectCardIds = "";
        this.normalQuizWrongCardIds = "";
    }

    /**
     * Writes every column of this pack's row from the fields, including the quiz state, and then
     * posts event 2.
     */
    public void update(Context context) {
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", this.name);
        values.put("multiple_choice", this.multipleChoice);
        values.put("exact_text", this.exactText);
        values.put("honor_system", this.honorSystem);
        values.put("bucket_review_order_index", this.bucketReviewOrderIndex);
        values.put("has_saved_normal_quiz", this.hasSavedNormalQuiz);
        values.put("normal_quiz_current_card_index",
                this.normalQuizCurrentCardIndex);
        values.put("normal_quiz_card_ids_order", this.normalQuizCardIdsOrder);
        values.put("normal_quiz_correct_card_ids", this.normalQuizCorrectCardIds);
        values.put("normal_quiz_wrong_card_ids", this.normalQuizWrongCardIds);
        values.put("card_count", this.cardCount);
        values.put("memorized_amount", this.memorizedAmount);
        db.update("card_pack", values, "_id = ?",
                new String[] { String.valueOf(this.cardPackId) });
        EventBus eventBus = EventBus.getDefault();
        // event type 2: card pack updated
        eventBus.post(new IntHolder(2));
    }

    public int getHasSavedNormalQuiz() {
        return this.hasSavedNormalQuiz;
    }

    /**
     * Setting false also empties the quiz strings in memory; update persists both the flag and the
     * strings.
     */
    public void setHasSavedNormalQuiz(boolean hasSavedNormalQuiz) {
        if(hasSavedNormalQuiz) {
            this.hasSavedNormalQuiz = 1;
        } else {
            this.hasSavedNormalQuiz = 0;
            clearNormalQuizState();
        }
    }

    /**
     * Writes only name and card_count, leaving the other columns to the table defaults; cardPackId
     * is not set from the new row. Posts event 0.
     */
    public void insert(Context context) {
        FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", this.name);
        values.put("card_count", this.cardCount);
        db.insert("card_pack", null, values);
        EventBus eventBus = EventBus.getDefault();
        // event type 0: card pack inserted
        eventBus.post(new IntHolder(0));
    }

    public int getNormalQuizCurrentCardIndex() {
        return this.normalQuizCurrentCardIndex;
    }

    /**
     * Splits the order string on commas; an empty string yields one empty element, not an empty
     * array.
     */
    public String[] getNormalQuizCardIds() {
        return this.normalQuizCardIdsOrder.split(",");
    }

    /**
     * Parses the comma list into longs, and "" gives an empty array. The array is sized by the
     * split count, so any empty segment is skipped and leaves a 0 slot at the end.
     */
    public long[] getCorrectCardIds() {
        if (this.normalQuizCorrectCardIds.length() == 0) {
            return new long[0];
        }
        String[] stringIds = this.normalQuizCorrectCardIds.split(",");
        long[] ids = new long[stringIds.length];
        int i = 0;
        for (String stringId : stringIds) {
            if (stringId.length() > 0) {
                long id = Long.valueOf(stringId);
                ids[i++] = id;
            }
        }
        return ids;
    }

    /**
     * Parses the wrong ids the same way getCorrectCardIds parses the correct ones.
     */
    public long[] getWrongCardIds() {
        if (this.normalQuizWrongCardIds.length() == 0) {
            return new long[0];
        }
        String[] stringIds = this.normalQuizWrongCardIds.split(",");
        long[] ids = new long[stringIds.length];
        int i = 0;
        for (String stringId : stringIds) {
            if (stringId.length() > 0) {
                long id = Long.valueOf(stringId);
                ids[i++] = id;
            }
        }
        return ids;
    }

}
