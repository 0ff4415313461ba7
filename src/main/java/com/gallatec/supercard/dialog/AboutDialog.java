/*
 * Shows the about dialog. It fills the app version into the about text and turns on links in the
 * attribution text when the attribution string is non-empty. It also wires the ok, feedback and
 * rate buttons to listeners that each receive this dialog.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;

public class AboutDialog extends FullWidthDialog  {
	Context context;
	private TextView aboutText;
	private TextView attributionText;
	private Button okButton;
	
	public AboutDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.about_dialog);
		setTitle(context.getString(R.string.app_name));
		
		super.onCreate(savedInstanceState);
		
		PackageInfo packageInfo;
		// The version stays "?" when the package manager cannot find this package.
		String version = "?";
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
				
		this.aboutText = (FontTextView) this.findViewById(R.id.about_text);
		// Insert the current package version into the about text.
		CharSequence aboutTextStr = aboutText.getText();
		// Every ${VERSION} placeholder in the text set by the layout is replaced with the version
		// name. The result is set back as a plain string, which drops any styling the layout text
		// had.
		aboutTextStr = aboutTextStr.toString().replace("${VERSION}", version);			
		this.aboutText.setText(aboutTextStr);
		
		// Enable links in the text.
		this.attributionText = (FontTextView) this.findViewById(R.id.attribution_text);
		
		String attribution = context.getString(R.string.attribution);
		// A non-empty attribution string makes the view visible, with its links clickable.
		if (attribution.length() > 0) {
			this.attributionText.setVisibility(TextView.VISIBLE);
			attributionText.setMovementMethod(LinkMovementMethod.getInstance());
		}
		
		this.okButton = (FontButton) this.findViewById(R.id.ok);
		// The ok, feedback and rate-app listeners are each built with this dialog, not with the
		// context.
		this.okButton.setOnClickListener(new DismissClickListener(this));
		
		Button sendFeedback = (Button) this.findViewById(R.id.send_feedback);
		sendFeedback.setOnClickListener(new FeedbackClickListener(this));
		
		Button rateApp = (Button) this.findViewById(R.id.rate_app);
		rateApp.setOnClickListener(new RateAppClickListener(this));		
	}	
}
