/*
 * Imports a card pack from a .sc ZIP archive of the kind ExportCardPackTask writes. importCardPack
 * first unpacks the archive's entries into a temporary folder on external storage, and returns
 * early if unpacking fails. It then reads description.txt for the pack name and cards.csv for the
 * cards. It inserts one Card per matching CSV row and moves each image card's file into an
 * images/import folder named after the pack. The CardPack row is inserted last, with the number of
 * rows read, while the AsyncTask callbacks only show and dismiss a non-cancelable spinner.
 */
package com.gallatec.supercard.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ImportCardPackTask extends AsyncTask<Void, Void, Void>
{
	private final ProgressDialog progressDialog;
	private Context context;
	private String zipPath;
	/**
	 * Both folders end with a separator because the paths below are built by plain concatenation,
	 * for example tempDir+"cards.csv".
	 */
	private final static String tempDir = Environment.getExternalStorageDirectory() + "/SuperCard/.tmp/";
	private final static String imageImportDir = Environment.getExternalStorageDirectory()+"/SuperCard/images/import/";

	public ImportCardPackTask(Context context, String zipPath) {
		this.context = context;
		this.zipPath = zipPath;
		
		progressDialog = new ProgressDialog(context);
	}
	
	protected Void importInBackground(Void... params) {
		importCardPack();
		return null;
	}
	
 	// reads the whole file content into a string
	public static String readFileToString(File file) throws IOException {
	    // FileReader decodes with the default charset; the loop copies 2048-character chunks until
	    // read returns -1.
	    FileReader fileReader = new FileReader(file);
	    StringWriter stringWriter = new StringWriter(); 
	    
	    char[] chars = new char[2048]; 
	    for(int read; (read=fileReader.read(chars))!=-1;)
	        stringWriter.write(chars, 0, read);
	    stringWriter.flush();

	    fileReader.close();
	    return stringWriter.toString(); 
	}

	// true if the file lies below the given base directory
	private static boolean isInside(File base, File file) throws IOException {
		// Canonical paths resolve .. segments and symbolic links, and the appended separator keeps
		// a sibling such as .tmp2 from passing as inside .tmp. Example: with base /s/.tmp, the
		// entry ../x resolves to /s/x and fails the prefix test.
		String basePath = base.getCanonicalPath();
		return file.getCanonicalPath().startsWith(basePath + File.separator);
	}

	/**
	 * Moves one file by copying sourcePath+file to destinationPath+file and then deleting the
	 * source. Both paths must stay inside their folders, so a CSV file name containing ../ is
	 * skipped without copying. Errors are only logged, and the caller still stores the destination
	 * path on the card.
	 */
	private void copyFile(String sourcePath, String file, String destinationPath) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File outDir = new File(destinationPath);
			if(!isInside(new File(sourcePath), new File(sourcePath+file))
					|| !isInside(outDir, new File(destinationPath+file))) {
				return;
			}
			if(!outDir.exists()) {
				outDir.mkdirs();
			}

			in = new FileInputStream(sourcePath+file);
			out = new FileOutputStream(destinationPath+file);

			byte[] buf = new byte[1024];
			int len;

			while((len=in.read(buf))!=-1) {
				out.write(buf, 0, len);
			}
			in.close();
			out.flush();
			out.close();
			// delete original file - we don't need it anymore!
			File temp = new File(sourcePath+file);
			// Reached only after a complete copy; after an exception the source stays in the temp
			// folder.
			temp.delete();
		} catch (FileNotFoundException fnf) {
			Log.e("tag", fnf.getMessage());
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		} finally {
			if(in != null) try { in.close(); } catch (IOException ignored) {}
			if(out != null) try { out.close(); } catch (IOException ignored) {}
		}
	}
	
	public void importCardPack()
	{
		ZipInputStream zin = null;
		FileOutputStream fout = null;
		try  
		{ 
			FileInputStream fin = new FileInputStream(zipPath);
			zin = new ZipInputStream(fin);
			byte[] buffer = new byte[1024];
			ZipEntry ze = null;
			// Each entry is written to tempDir plus its name in the archive; an entry whose
			// resolved path leaves tempDir is skipped.
			while ((ze = zin.getNextEntry()) != null) {
				File checkForDir = new File(tempDir);
				
				
				// the destination temporary directory for the csv and images.
				if(!checkForDir.exists()) {
					// mkdir creates only the last folder, so the SuperCard folder on external
					// storage must already exist.
					checkForDir.mkdir();
				}
				
				File destFile = new File(tempDir+ze.getName());
				if(!isInside(checkForDir, destFile)) {
					continue;
				}
				if(ze.isDirectory()) {
					destFile.mkdirs();
					continue;
				}
				// An entry may name a file in a sub-folder without a separate directory entry, so
				// its parent folders are created here.
				destFile.getParentFile().mkdirs();
				// check to see if it exists already
				if(!destFile.exists()) {
					destFile.createNewFile();
				}
				
				// Opening the stream truncates an existing file, so a file from an earlier import
				// is overwritten with this entry's bytes.
				fout = new FileOutputStream(tempDir+ze.getName());
				
				int count;
				// read returns -1 at the end of the current entry, not at the end of the archive,
				// so this loop copies exactly one entry.
				while ((count = zin.read(buffer)) != -1) {
					fout.write(buffer, 0, count);
				}

				zin.closeEntry();
				// Closed per entry; the field keeps the last stream so the finally block can close
				// it if an exception hits mid-entry.
				fout.close();
			}
			zin.close();
		} catch(Exception e) 
		{ 
			Log.e("Decompress", "unzip", e); 
			// files left from an earlier import must not be read in place of this archive
			return;
		} finally {
			if(fout != null) try { fout.close(); } catch (IOException ignored) {}
			if(zin != null) try { zin.close(); } catch (IOException ignored) {}
		}

        String fileContents;
        try
        {
	    	// figure out some stuff about the collection and types
        	File descriptionFile = new File(tempDir+"description.txt");
        	fileContents = readFileToString(descriptionFile);
    		// Matches the three lines ExportCardPackTask writes. The dot does not match a line
    		// break, so each group ends at its line end. If there is no match, all three values
    		// stay null and the pack gets a null name.
    		Pattern descriptionPattern = Pattern.compile("Type: (.*)\nCard Pack Name: (.*)\nCollection: (.*)", Pattern.MULTILINE);
    		Matcher descriptionMatcher = descriptionPattern.matcher(fileContents);
    		
    		String exportType = null;
    		String cardPackName = null;
    		String collectionName = null;
    		
    		if(descriptionMatcher.find()) {
    			exportType = descriptionMatcher.group(1);
    			cardPackName = descriptionMatcher.group(2);
    			collectionName = descriptionMatcher.group(3);
    		}
    		
    		// create the db entry for the card pack
    		CardPack cardPack = new CardPack();
    		cardPack.setName(cardPackName);
    		
        	File cardsFile = new File(tempDir+"cards.csv");
            // A field may hold doubled quotes and line breaks, as ExportCardPackTask writes them.
            String field = "\"([^\"]*(?:\"\"[^\"]*)*)\"";
            // With MULTILINE, ^ and $ match at line boundaries, and [^"]* can span line breaks, so
            // a question containing a newline still forms one row. Spaces are allowed before the
            // first comma but only after the later ones. Example: the field "say ""hi""" yields
            // group text say ""hi"".
            Pattern cardPattern = Pattern.compile("^"+field+"\\s*,\\s*"+field+",\\s*"+field+",\\s*"+field+",\\s*"+field+"$", Pattern.MULTILINE);
            String type;
            String imagePath;
            String question;
            String answer;
            String cardpack;
            
            // add up the number of cards to include in the card pack
            int cardCount;
            
    		// Without cards.csv, neither cards nor the CardPack row are inserted.
    		if(cardsFile.exists()) {
    			Matcher cardMatcher = cardPattern.matcher(readFileToString(cardsFile));
    			type = null;
    			imagePath = null;
    			question = null;
    			answer = null;
    			cardpack = null;
    			cardCount = 0;
    			
    			// rows in no form, such as a header or a blank line, are passed over
    			while(cardMatcher.find()) {
    				type = cardMatcher.group(1);
    				// Doubled quotes become single quotes again in every field except the type, so
    				// say ""hi"" turns back into say "hi".
    				imagePath = cardMatcher.group(2).replace("\"\"", "\"");
    				question = cardMatcher.group(3).replace("\"\"", "\"");
    				answer = cardMatcher.group(4).replace("\"\"", "\"");
    				cardpack = cardMatcher.group(5).replace("\"\"", "\"");
    				cardCount++;
    				
    				
    				Card c = new Card();
    				c.addCardPack(cardpack);
    				c.setCardType(type);
    				c.setAnswer(answer);
    				c.setQuestion(question);
    				// Only image cards carry a file. Example: cat.png in pack Animals is moved to
    				// SuperCard/images/import/Animals/cat.png, and the card points there.
    				if(type.equals("image")) {
    					copyFile(tempDir, imagePath, imageImportDir+cardPack.getName()+"/");
    					c.setImagePath(imageImportDir+cardPack.getName()+"/"+imagePath);
    				}
    				c.insertCard(context, false);
    			}
    			cardPack.setCardCount(cardCount);
    			// The pack row is inserted after all its cards, with the count of matched rows.
    			cardPack.insert(context);
    		}
        }
        catch (IOException e){
        	Log.v("CardPackImport", e.toString());
        }
        catch (PatternSyntaxException ex){
        // Syntax error in the regular expression
        }
	}

	/**
	 * Only dismisses the spinner; no result or error from this task reaches the user.
	 */
	protected void onImportFinished(Void v) {
		progressDialog.dismiss();
	}
	
	@Override
	protected Void doInBackground(Void... args) {
		return importInBackground();
	}
	
	@Override
	protected void onPostExecute(Void v) {
		onImportFinished(v);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Importing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
}
