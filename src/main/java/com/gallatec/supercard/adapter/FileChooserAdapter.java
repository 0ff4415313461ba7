/*
 * Shows NamedEntry items as rows with an icon and a name, where the entry's id picks the icon: 0
 * for up-folder, 1 for folder, 2 for file. getItem and getFile return entries from the list given
 * to the constructor, and getView reads that same list.
 */
package com.gallatec.supercard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.tasks.NamedEntry;

import java.util.List;

public class FileChooserAdapter extends ArrayAdapter {
	 
	private Context context;
	private List<NamedEntry> files;
	
	public FileChooserAdapter(Context context, int textViewResourceId,
            List objects) {
        super(context, textViewResourceId, objects);
        this.context = context;        
        this.files = (List<NamedEntry>) objects;
    }
 
	public NamedEntry getFile(int position) {
		return files.get(position);
	}
	
    @Override
    public Object getItem(int position) {
        return getFile(position);
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;        
        // A recycled row is reused as it is and only a missing row is inflated, but its views are
        // looked up again on every call.
        if (v == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.file_chooser_row, null);
        }

        NamedEntry entry = files.get(position);
        if (entry != null) {
	        TextView folderName = (TextView) v.findViewById(R.id.folder_name);
	        ImageView icon = (ImageView) v.findViewById(R.id.icon);
	        
	        // Ids other than 0, 1 and 2 leave the icon unchanged, so a recycled row keeps the icon
	        // it showed before.
	        switch (entry.getId()) {
	        	case 0:
	        		icon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_up));
	        		break;
	        	case 1:
	        		icon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
	        		break;
	        	case 2:
	        		icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file));
	        		break;	        		
	        }
	        
	        // A row layout without a folder_name view gets no text.
	        if (folderName != null) {
	        	folderName.setText(entry.getName());
	        }
        }
        return v;
    }
}
