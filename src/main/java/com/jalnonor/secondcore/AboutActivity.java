/*
 * Shows an about screen as a list of rows: the app version, the driver version and author read
 * from sysfs, and three contact rows, alongside two ad views. onCreate fills a ListController in
 * display order and keeps references to the three contact rows. AboutItemClickListener forwards
 * row clicks to handleItemClick, which matches the clicked row by reference and then starts either
 * an email chooser or a view intent for the configured URL. The ad views are configured in
 * onCreate, switched in a() and released in onDestroy.
 */
package com.jalnonor.secondcore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdView;

import net.daum.mobilead.MobileAdView;

public class AboutActivity extends Activity implements net.daum.mobilead.b {
    private DeviceHelper deviceHelper;

    private ListController listController;

    /**
     * Kept as fields so handleItemClick can tell the clickable contact rows apart by identity; the
     * info and separator rows are not stored, so clicks on them do nothing.
     */
    private ListItem emailItem;
    private ListItem twitterItem;
    private ListItem blogItem;

    /**
     * Both ad views start null and are set in onCreate; onDestroy checks them for null before
     * releasing them and clears them afterwards.
     */
    private MobileAdView adamView = null;
    private AdView admobView = null;

    /**
     * If adamView is not yet visible, calls b() on admobView, hides admobView and shows adamView
     * in its place; adamView.a(60) is then called on every invocation, whether or not the switch
     * happened.
     */
    @Override
    public final void a() {
        if (adamView.getVisibility() != View.VISIBLE) {
            admobView.b();
            admobView.setVisibility(View.GONE);
            adamView.setVisibility(View.VISIBLE);
        }
        adamView.a(60);
    }

    /**
     * Rows are added in display order, and ListController positions follow that order, which is
     * the position handleItemClick later receives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.about);

        // setup deviceHelper
        deviceHelper = new DeviceHelper(this);

        // create list
        ListView listView = (ListView) this.findViewById(R.id.list);
        listView.setOnItemClickListener(new AboutItemClickListener(this));
        listController = new ListController(this, listView);

        ListItem item;

        // The one-argument constructor makes a separator header row.
        item = new ListItem(this, "About");
        listController.addItem(item);

        // The four-argument constructor builds an enabled Normal row; the version comes from
        // DeviceHelper, which yields "unknown" if the package lookup fails.
        item = new ListItem(this, getResources().getString(R.string.version),
                deviceHelper.getVersionName(), (byte) 0);
        listController.addItem(item);
        // Both sysfs reads return an empty string when the file is missing or unreadable, so
        // without the driver this row reads " (written by )".
        item = new ListItem(this, getResources().getString(R.string.driver_version),
                SysUtil.readFileLine("/sys/devices/virtual/misc/second_core/version") + " (written by "
                        + SysUtil.readFileLine("/sys/devices/virtual/misc/second_core/author") + ")",
                (byte) 0);
        listController.addItem(item);

        item = new ListItem(this, "Contact");
        listController.addItem(item);

        // Three-argument rows are created with enabled false, which in ListItem only selects the
        // title color; they still receive clicks through the listener.
        emailItem =
                new ListItem(this, getResources().getString(R.string.email),
                        getResources().getString(R.string.email_address));
        listController.addItem(emailItem);
        twitterItem =
                new ListItem(this, getResources().getString(R.string.twitter),
                        getResources().getString(R.string.twitter_url));
        listController.addItem(twitterItem);
        blogItem =
                new ListItem(this, getResources().getString(R.string.blog),
                        getResources().getString(R.string.blog_url));
        listController.addItem(blogItem);

        net.daum.mobilead.a.a("YOUR_ADAM_CLIENT_ID");
        adamView = (MobileAdView) findViewById(R.id.adam_view);
        adamView.a(60);
        adamView.a(this);
        // Unless the localized language string is exactly "ko-KR", c() is called on adamView after
        // it has been configured.
        String lang = getResources().getString(R.string.language);
        if (!lang.equals("ko-KR")) {
            adamView.c();
        }

        admobView = (AdView) findViewById(R.id.admob_view);
        admobView.a(new com.google.ads.c());
    }

    /**
     * Releases adamView through d() and admobView through a(), nulling each field so a later call
     * skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adamView != null) {
            adamView.d();
            adamView = null;
        }
        if (admobView != null) {
            admobView.a();
            admobView = null;
        }
    }

    /**
     * The position is resolved through ListController and the row compared by reference, so any
     * row that is not one of the three stored contact items is ignored.
     */
    public final void handleItemClick(int position) {
        ListItem item = listController.getItemAt(position);

        if (item == emailItem) {
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.setType("text/plain");
            // EXTRA_EMAIL takes an array of addresses; here it holds the single configured
            // address.
            Email.putExtra(Intent.EXTRA_EMAIL, new String[] {
                getResources().getString(R.string.email_address)
            });
            Email.putExtra(Intent.EXTRA_SUBJECT, getResources()
                    .getString(R.string.email_subject));
            // The body starts with two blank lines, leaving room for the user's message above the
            // device details: model, kernel version from os.version, Android release, SDK level
            // and build incremental.
            String extraText = "\n\nModel number: " + Build.MODEL + "\nKernel: "
                    + System.getProperty("os.version") + "\nAndroid: " + Build.VERSION.RELEASE
                    + "\nSDK: " + Build.VERSION.SDK_INT + "\nFirmware: " + Build.VERSION.INCREMENTAL
                    + "\n";
            Email.putExtra(Intent.EXTRA_TEXT, extraText);
            // If no app handles a text/plain send, the ActivityNotFoundException is caught and a
            // short toast is shown instead.
            try {
                startActivity(Intent.createChooser(Email, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Failed to find an email sender..", Toast.LENGTH_SHORT).show();
            }
        } else if (item == twitterItem) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(
                    R.string.twitter_url))));
        } else if (item == blogItem) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(
                    R.string.blog_url))));
        }
    }

    /**
     * Calls adamView.a(12) only when adamView.a() returns false and adamView.b() is not already
     * 12.
     */
    @Override
    public final void a(int errCode, String msg) {
        if (!adamView.a() && adamView.b() != 12) {
            adamView.a(12);
        }
    }
}
