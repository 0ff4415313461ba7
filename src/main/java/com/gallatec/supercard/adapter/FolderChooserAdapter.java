/*
 * Lists NamedEntry items as chooser rows: entry id 0 shows an up-folder icon, 1 a folder icon, and
 * 2 an image that BitmapLoadTask loads in the background for the entry's path. Each row keeps a
 * RowViewHolder in its tag, so a recycled row reuses its looked-up views. Each of the three cases
 * resets the icon's tag and image, so a row does not carry over what its earlier entry showed.
 */
package com.gallatec.supercard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.tasks.BitmapLoadTask;
import com.gallatec.supercard.tasks.NamedEntry;

import java.util.List;

public class FolderChooserAdapter extends ArrayAdapter {
	 
	private Context context;
	private List<NamedEntry> files;
	
	public FolderChooserAdapter(Context context, int textViewResourceId,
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
        // A newly inflated row stores its views in a holder set as its tag, and a recycled row
        // reads that holder back.
        RowViewHolder holder;
        if (v == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.folder_chooser_row, null);
            holder = new RowViewHolder();
            holder.name = (TextView)v.findViewById(R.id.folder_name);
            holder.icon = (ImageView)v.findViewById(R.id.file_image);
            v.setTag(holder);            
        } else {
        	holder = (RowViewHolder)v.getTag();
        }

        NamedEntry entry = files.get(position);
        if (entry != null) {	        
	        switch (entry.getId()) {
	        	case 0:
	        		// An empty tag replaces any file path left by a file row, and the background
	        		// and size are reset to plain wrap-content.
	        		holder.icon.setTag("");
	    	        holder.icon.setBackgroundDrawable(null);
	    	        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	        		holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_up));
	        		break;
	        	case 1:
	        		holder.icon.setTag("");
	    	        holder.icon.setBackgroundDrawable(null);
	    	        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	        		holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
	        		break;
	        	case 2:
			        // Tag the icon with the file's path for the load task.
	        		holder.icon.setTag(entry.getPath());
			        // Blank out the current image while the new one loads.
			        holder.icon.setImageBitmap(null);
			        new BitmapLoadTask(context, holder.icon).execute(); 
	        		break;	        		
	        }
	        
	        // Rows whose layout lacks a folder_name view show no name.
	        if (holder.name != null) {
	        	holder.name.setText(entry.getName());
	        }
        }
        return v;
    }
}
