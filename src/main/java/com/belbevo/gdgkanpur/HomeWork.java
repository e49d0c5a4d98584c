/*
 * Builds an expandable list screen from database rows. onCreate inflates the layout and ids given
 * to the constructor. prepareListData opens the database, lets addGroups add one group per row and
 * closes it, and only then is the adapter built from the header list and child map. addGroup keeps
 * three structures in step, all indexed by group position: the headers, the header-to-lines map
 * and attachmentPaths. A subclass picks other ids and overrides addGroups, and a tap on the "N"
 * child turns that group's path into a portal URL.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.ExpandableListAdapter_Circular;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the stored homework as an expandable list, one group per homework; a tap on the
 * attachment child opens the file from the portal. SchoolNews lists the stored news the same way.
 */
public class HomeWork extends Activity implements OnTouchListener {

	Button buttonbck;
	ImageView imgImageViewStu;
	ExpandableListView expListView;
	ExpandableListAdapter_Circular listAdapter;
	List<String> listDataHeader;
	LinkedHashMap<String, List<String>> listDataChild;
	/** Each group's attachment path. */
	List<String> attachmentPaths;
	TextView textViewNoMsg;
	/**
	 * Resource ids of the layout, the expandable list and the empty-message view. They are fixed
	 * at construction and read only in onCreate.
	 */
	private final int layout, list, noMsg;

	public HomeWork() {
		this(R.layout.home_work, R.id.lvExpHomework, R.id.noHomework);
	}

	/**
	 * Package-private so a subclass can reuse the whole screen with its own layout and view ids.
	 * The public no-argument constructor is the one the platform instantiates.
	 */
	HomeWork(int layout, int list, int noMsg) {
		this.layout = layout;
		this.list = list;
		this.noMsg = noMsg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout);

		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		expListView = (ExpandableListView) findViewById(list);
		textViewNoMsg = (TextView) findViewById(noMsg);

		imgImageViewStu.setImageBitmap(UtilityMethods.readFileFromMemory(this));
		imgImageViewStu.setOnTouchListener(this);
		buttonbck.setOnTouchListener(this);

		// Must run after expListView and textViewNoMsg are found, because it may hide one and show
		// the other. It must also run before the adapter is built from the lists it fills.
		prepareListData();

		listAdapter = new ExpandableListAdapter_Circular(this, listDataHeader,
				listDataChild);
		expListView.setAdapter(listAdapter);

		// only one group open at a time
		expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapsing every other group on expand keeps at most one open. Expanding group 2
				// collapses groups 0, 1, 3 and so on.
				for (int i = 0; i < listAdapter.getGroupCount(); i++) {
					if (i != groupPosition)
						expListView.collapseGroup(i);
				}
			}
		});
		// The first group is opened only when one exists, since an empty list has no group 0.
		if (listDataHeader.size() > 0)
			expListView.expandGroup(0);

		// the "N" child is the attachment link
		expListView.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String child = (String) listAdapter.getChild(groupPosition,
						childPosition);
				// The "N" child is the marker appended by addGroup. attachmentPaths shares
				// positions with the headers, so group 1's path is read from index 1.
				if ("N".equals(child)) {
					openUrl(ServerData.serverUrl + "/"
							+ attachmentPaths.get(groupPosition));
				}
				return false;
			}
		});

		buttonbck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeWork.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeWork.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	}

	private void prepareListData() {

		listDataHeader = new LinkedList<String>();
		listDataChild = new LinkedHashMap<String, List<String>>();
		attachmentPaths = new LinkedList<String>();

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		addGroups(bhandler);
		bhandler.close();

		// With no rows, the list is hidden and the message is shown instead. The adapter is still
		// set afterwards, only empty.
		if (listDataHeader.size() == 0) {
			expListView.setVisibility(View.GONE);
			textViewNoMsg.setVisibility(View.VISIBLE);
		}
	}

	/** One group per stored homework. */
	void addGroups(SchoolManagerDBhandler bhandler) {
		for (HomeWorkBean homeWorkBean : bhandler.fetchFromHomeworkTable())
			addGroup(homeWorkBean.getDate(), homeWorkBean.getSubjectName(),
					homeWorkBean.getPath(), homeWorkBean.getName(),
					homeWorkBean.getDescription(),
					"DEADLINE: " + homeWorkBean.getDeadline(),
					"TYPE: " + homeWorkBean.getAssignmentType());
	}

	/** A "date: subject" group with its lines, and the "N" attachment link when it has a path. */
	void addGroup(String date, String subject, String path, String... lines) {
		// A path counts only when it is neither null nor empty. The result decides both the header
		// suffix and the "N" child.
		boolean hasPath = path != null && !UtilityMethods.isStringNullorEmpty(path);

		// the index keeps headers, the map keys, unique
		String header = listDataHeader.size() + "." + date + ": " + subject
				+ (hasPath ? " /attachment" : "");
		listDataHeader.add(header);

		// Copied into a LinkedList because the list from Arrays.asList has a fixed size, and the
		// "N" marker may be appended to it.
		List<String> innerItem = new LinkedList<String>(Arrays.asList(lines));
		if (hasPath)
			innerItem.add("N");

		listDataChild.put(header, innerItem);
		// Added even when null or empty, so attachmentPaths stays aligned with group positions for
		// the child click handler.
		attachmentPaths.add(path);
	}

	/**
	 * Opens the URL in whatever app handles ACTION_VIEW. When no app can, a toast is shown instead
	 * of letting ActivityNotFoundException end the activity.
	 */
	private void openUrl(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No Application Available to View this content",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the touch go on to the click listeners after the colour change.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
