package com.gallatec.supercard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.gallatec.supercard.adapter.FileChooserAdapter;
import com.gallatec.supercard.adapter.FolderChooserAdapter;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.tasks.Dialogs;
import com.gallatec.supercard.tasks.NamedEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses folders from external storage. The "type" extra picks what it chooses: an export file
 * (1), a CSV or text file (2) or a folder of images (3); the choice goes back under "file".
 */
public class FileChooser extends SherlockListActivity {

	static final int TYPE_SC = 1;
	static final int TYPE_CSV = 2;
	static final int TYPE_IMAGE_FOLDER = 3;

	private int type;
	private File currentDir;
	private List<NamedEntry> entries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_chooser);
		type = getIntent().getIntExtra("type", TYPE_SC);
		View chooseFolder = findViewById(R.id.choose_folder);
		if (type == TYPE_IMAGE_FOLDER) {
			chooseFolder.setOnClickListener(new FileChooserFolderListener(this));
		} else {
			chooseFolder.setVisibility(View.GONE);
		}
		fill(Environment.getExternalStorageDirectory());
		Dialogs.showDialogIfNeeded(this, type == TYPE_SC ? 9 : type == TYPE_CSV ? 5 : 4);
	}

	private String[] extensions() {
		return type == TYPE_SC ? Card.SC_EXTENSIONS : type == TYPE_CSV ? Card.CSV_EXTENSIONS : Card.IMAGE_EXTENSIONS;
	}

	/**
	 * Lists the folder: up first, then its folders and its files of the chosen kind, each sorted
	 * by name.
	 */
	void fill(File dir) {
		currentDir = dir;
		setTitle(dir.getName());
		List<NamedEntry> folders = new ArrayList<NamedEntry>();
		List<NamedEntry> files = new ArrayList<NamedEntry>();
		File[] children = dir.listFiles();
		for (File child : children == null ? new File[0] : children) {
			if (child.isDirectory()) {
				folders.add(new NamedEntry(1, child.getName(), child.getAbsolutePath()));
			} else {
				for (String extension : extensions()) {
					if (child.getName().toLowerCase().endsWith(extension)) {
						files.add(new NamedEntry(2, child.getName(), child.getAbsolutePath()));
					}
				}
			}
		}
		Collections.sort(folders);
		Collections.sort(files);
		entries = new ArrayList<NamedEntry>();
		if (dir.getParentFile() != null) {
			entries.add(new NamedEntry(0, "..", dir.getParent()));
		}
		entries.addAll(folders);
		entries.addAll(files);
		setListAdapter(type == TYPE_IMAGE_FOLDER
				? new FolderChooserAdapter(this, R.layout.folder_chooser_row, entries)
				: new FileChooserAdapter(this, R.layout.file_chooser_row, entries));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		NamedEntry entry = entries.get(position);
		if (entry.getId() != 2) {
			fill(new File(entry.getPath()));
		} else if (type != TYPE_IMAGE_FOLDER) {
			choose(entry.getPath());
		}
	}

	void choose(String path) {
		setResult(RESULT_OK, new Intent().putExtra("file", path));
		finish();
	}

	String currentPath() {
		return currentDir.getAbsolutePath();
	}
}
