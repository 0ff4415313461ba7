/*
 * Maps one row of the card table to an object and provides the queries and writes for cards. Pack
 * membership is kept in the card_packs text as a run of "|name|" tokens: addCardPack builds it,
 * the LIKE queries here and in CardPack match it, and postPackEvents splits it back into names. A
 * review goes through markRight or markWrong. Each changes the counters and the bucket (1 to 5),
 * saves the row through update, and then lets the pack move its review schedule on. Writes post
 * EventBus events: a LongHolder with the card id on update, and a TextHolder per pack name on
 * update or insert when doEvents is true.
 */
package com.gallatec.supercard.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallatec.database.Column;
import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.database.FlashcardDatabaseHelper;
import com.gallatec.supercard.events.LongHolder;
import com.gallatec.supercard.events.TextHolder;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Card {
	public static final String[] IMAGE_EXTENSIONS = new String[] { ".jpg",
			".gif", ".png", ".bmp" };
	public static final String[] CSV_EXTENSIONS = new String[] { ".csv" };
	public static final String[] SC_EXTENSIONS = new String[] { ".sc" };

	@Column(columnName = "_id")
	private long cardId;
	/**
	 * Pack names, each wrapped in pipes and run together, e.g. "|Spanish||Verbs|". It starts null
	 * on a new object until addCardPack is called.
	 */
	@Column(columnName = "card_packs")
	private String cardPacks;
	@Column(columnName = "question")
	private String question;
	@Column(columnName = "image_path")
	private String imagePath;
	/**
	 * Compared with the literals "text" and "image" by isTextCard and isImageCard.
	 */
	@Column(columnName = "card_type")
	private String cardType;
	@Column(columnName = "answer")
	private String answer;	
	
	@Column(columnName = "view_count")
	private int viewCount = 0;
	@Column(columnName = "right_count")
	private int rightCount = 0;
	/**
	 * Review level from 1 to 5. markRight raises it by one up to 5, markWrong drops it to 1, and
	 * getBucketLabel turns it into a percentage.
	 */
	@Column(columnName = "bucket")
	private int bucket = 1;
	/**
	 * Set to 1 once the card is reviewed in the pack's current cycle. CardPack only draws and
	 * counts cards with 0, and clearViewedInCycle sets them back to 0.
	 */
	@Column(columnName = "viewed_in_cycle")
	private int viewedInCycle = 0;	
	
	/**
	 * Returns an open cursor over the cards with the given ids, using one bound "?" per id; ids 4
	 * and 9 give "IN ( ?,?)" with args {"4","9"}. It needs at least one id, because the trailing
	 * comma is cut with substring. The caller must close the cursor.
	 */
	public static Cursor queryByIds(Context context,long...cardIds){
		FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String idsToString = "";
		String args ="";
		for(long id:cardIds){
			idsToString += id+",";
			args +="?,";
		}
		
		idsToString = idsToString.substring(0,idsToString.length()-1);
		Cursor cursor = db.rawQuery("SELECT * FROM card WHERE _id IN ( "+args.substring(0,args.length()-1)+")", idsToString.split(","));
		return cursor;
	}
	
	/**
	 * Returns the first card whose question and answer both match exactly, or null when none does.
	 * The cursor is closed on both paths.
	 */
	public static Card findByQuestionAndAnswer(Context context,String question,String answer){
		FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("card", null, "question = ? AND answer = ?", new String[] { question, answer }, null, null, null, null);
		
		if(cursor.getCount()<=0){
			cursor.close();
			return null;
		}
		Card card = CursorMapper.mapFirst(cursor, Card.class);
		cursor.close();
		return card;
	}
	
	/**
	 * Picks up to three random cards of the named pack whose question differs from
	 * valueSearchAgainst (or whose answer does, when isQuestion is false), for use as wrong
	 * options. Fewer come back when the pack has fewer such cards.
	 */
	public static List<Card> findDistractors(Context context,String cardPackName,String valueSearchAgainst,boolean isQuestion){
		FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("SELECT card.* ");
		sqlString.append(" FROM card WHERE card_packs LIKE ? ");
		sqlString.append(" AND ");
		sqlString.append(isQuestion? "question":"answer");
		sqlString.append(" != ?");
		sqlString.append(" ORDER BY RANDOM() LIMIT 3");
		
		// The pipes around the name make LIKE match a whole token, so pack "Art" does not match a
		// card whose card_packs is "|Artist|".
		String args[] = new String[] { "%|"+cardPackName+"|%",valueSearchAgainst};
		Cursor cursor = db.rawQuery(sqlString.toString(), args);
		List<Card> cards = CursorMapper.mapAll(cursor, Card.class);
		return cards;
	}
	
	/**
	 * Deletes all given ids in one transaction. An empty collection produces "_id IN ()" with no
	 * arguments, which deletes nothing.
	 */
	public static void deleteByIds(Context context, Collection<Long> cardIds) {
		FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String idsToString = "";
		String args ="";
		db.beginTransaction();
		for(Long id:cardIds){
			idsToString += id +",";
			args +="?,";
		}
		String[] arrStr = null;
		
		if(idsToString!=""){
			idsToString = idsToString.substring(0,idsToString.length()-1);
			arrStr = idsToString.split(",");
		}else{
			arrStr = new String[0];
		}
		if(args!=""){
			args = args.substring(0,args.length()-1);
		}
    	
    	// With ids 4 and 9 this gives "_id IN (?,?)" bound to {"4","9"}. The delete runs inside
    	// the transaction begun above, and finally always ends it.
    	String whereClause = "_id IN (" +  args+ ")";
		try {
			db.delete("card", whereClause, arrStr);
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Works like findByQuestionAndAnswer but matches image_path instead of question, for image
	 * cards. Returns null when no card matches.
	 */
	public static Card findByImagePathAndAnswer(Context context,
			String imagePath, String answer) {

		FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("card", null,
				"image_path = ? AND answer = ? LIMIT 1", new String[] {
						imagePath, answer }, null, null, null, null);
		if (cursor.getCount() <= 0) {
			cursor.close();
			return null;
		}
		Card card = CursorMapper.mapFirst(cursor, Card.class);
		cursor.close();
		return card;
	}

	/**
	 * Loads the pack fresh from the database, so its stored schedule index is used. The pack then
	 * moves its schedule on if the bucket it draws from has no unseen cards left.
	 */
	private void advancePack(Context context, long packId) {
		CardPack pack = CardPack.findById(context, packId);
		pack.advanceBucket(context);
	}
	
	private void postPackEvents(){
		// notify updates for all affected CardPacks
		EventBus eventBus = EventBus.getDefault();
		
		try{
			// Each match captures the text between a pair of pipes. Because matches do not
			// overlap, "|A||B|" yields A and then B.
			Pattern pattern = Pattern.compile("\\|([^|]+)\\|");
			Matcher matcher = pattern.matcher(this.cardPacks);
			
			while(matcher.find()){
				eventBus.post(new TextHolder(matcher.group(1)));
			}
		} catch (PatternSyntaxException ex) {
			// Syntax error in the regular expression
		}
	}

	public long getCardId() {
		return cardId;
	}

	/**
	 * Writes every column through update and posts the card and pack events.
	 */
	public void save(Context context) {
		update(context, true);
	}

	/**
	 * Records a correct answer. The card is saved before the pack advances, because advanceBucket
	 * counts unseen cards in the database and this card must already show viewed_in_cycle = 1
	 * there.
	 */
	public void markRight(Context context, long packId) {
		++this.viewCount;
		++this.rightCount;
		this.viewedInCycle = 1;
		// Caps the bucket at 5: bucket 4 becomes 5, and bucket 5 stays 5.
		this.bucket = Math.min(this.bucket + 1, 5);
		save(context);
		advancePack(context, packId);
	}

	/**
	 * Overwrites every column of the row matching cardId; the id itself is never written. With
	 * doEvents false the row changes without the card or pack events.
	 */
	public void update(Context context,boolean doEvents) {
		FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("question", question);
		values.put("image_path", imagePath);
		values.put("card_type", cardType);
		values.put("answer", answer);		
		
		values.put("view_count", viewCount);
		values.put("right_count", rightCount);
		values.put("bucket", bucket);
		values.put("viewed_in_cycle", viewedInCycle);		
		values.put("card_packs", cardPacks);
		db.update("card", values, "_id = ? ",new String[]{ String.valueOf(cardId) } );

		if (doEvents) {
			// notify listeners of the changed card
			EventBus eventBus = EventBus.getDefault();
			eventBus.post(new LongHolder(cardId));
			
			// notify updates for all affected CardPacks
			postPackEvents();	
						
		}
	}
	
	/**
	 * @param cardType the cardType to set
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * @return the cardType
	 */
	public String getCardType() {
		return cardType;
	}

	public void insert(Context context) {
		insertCard(context, true);
	}



	/**
	 * Records a wrong answer: the card falls back to bucket 1 and rightCount is unchanged. It
	 * saves before the pack advances, in the same order and for the same reason as markRight.
	 */
	public void markWrong(Context context, long packId) {
		++this.viewCount;
		this.viewedInCycle = 1;
		this.bucket = 1;
		save(context);
		advancePack(context, packId);
	}
	
	/**
	 * Inserts a new row from the fields, leaving _id to the database; cardId on this object is not
	 * changed. With doEvents true it posts only the pack-name events, not the LongHolder that
	 * update posts.
	 */
	public void insertCard(Context context, boolean doEvents) {
		FlashcardDatabaseHelper dbHelper = FlashcardDatabaseHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("question", question);
		values.put("image_path", imagePath);
		values.put("card_type", cardType);
		values.put("answer", answer);		
		
		values.put("view_count", viewCount);
		values.put("right_count", rightCount);
		values.put("bucket", bucket);
		values.put("viewed_in_cycle", viewedInCycle);		
		
		values.put("card_packs", cardPacks);
		db.insert("card", null, values);	

		if (doEvents) {
			// notify updates for all affected CardPacks
			postPackEvents();	
		}
	}

	/**
	 * @param question
	 *            the question to set
	 */
	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * @param imagePath
	 *            the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}	
	
	public boolean isTextCard() {
		return cardType.equals("text");
	}

	/**
	 * @param answer
	 *            the answer to set
	 */
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public boolean isImageCard() {
		return cardType.equals("image");
	}

	/**
	 * @return the question
	 */
	public String getQuestion() {
		return question;
	}
	
	/**
	 * Appends the "|name|" token unless that exact token is already present. Adding "A" then "B"
	 * gives "|A||B|", and adding "A" again changes nothing. Only the field changes; save or insert
	 * writes it to the database.
	 */
	public void addCardPack(String cardPackName){
		String packToken = "|"+cardPackName+"|";
		if(this.cardPacks==null){
			this.cardPacks =  packToken;
		}else{
			if(!this.cardPacks.contains(packToken)){
				this.cardPacks += packToken;
			}
		}
	}


	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @return the answer
	 */
	public String getAnswer() {
		return answer;
	}	
	
	public int getViewCount(){
		return this.viewCount;
	}	
	
	public int getRightCount(){
		return this.rightCount;
	}	

	
	/**
	 * @return the bucket as a percentage label
	 */
	public String getBucketLabel() {
		// Buckets 1 to 5 map to "0", "25", "50", "75" and "100"; for example, bucket 3 gives (3 -
		// 1) * 25 = 50.
		return String.valueOf((this.bucket -1) * 25);
	}	
    
			
}
