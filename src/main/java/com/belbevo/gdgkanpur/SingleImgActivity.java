/*
 * Full-screen pager over the images of one gallery. The "id" extra selects rows from the local
 * database, and each row's detail image path goes into a list handed to ViewPagerAdapter. The
 * pager then opens on the page given by the "position" extra and uses a zoom-out transition. The
 * click and touch handlers do nothing and are not attached to any view here.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belbevo.adapters.ViewPagerAdapter;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.gestures.ZoomOutPageTransformer;

import java.util.ArrayList;

public class SingleImgActivity extends Activity implements View.OnClickListener, View.OnTouchListener{
    ViewPager viewPager;
    PagerAdapter adapter;
    private Context mContext;
    private ArrayList<String> mArrayListID = new ArrayList<String>();
    /**
     * Image paths in the order the database returned the rows; this list is what the pager adapter
     * receives.
     */
    private ArrayList<String> mArrayListUrl = new ArrayList<String>();
    SchoolManagerDBhandler schoolManagerDBhandler ;
    GalleryDetailImageBean gallerydetailimageBean ;
	GalleryDetailImageBean[] gallerydetailimageBeanArr ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to be called before setContentView, which is why it sits above
        // that call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager_main);
        mContext = getApplicationContext();

        Bundle bundle = getIntent().getExtras() ;
        
        schoolManagerDBhandler = new SchoolManagerDBhandler(SingleImgActivity.this) ;
		// Both "id" and "position" extras are required, and the returned array is looped over
		// directly, so it must not be null.
		gallerydetailimageBeanArr = schoolManagerDBhandler.fetchFromGalleryDetailImgInfoTable(bundle.getString("id"));

			for (int i = 0; i < gallerydetailimageBeanArr.length; i++) {

				gallerydetailimageBean = gallerydetailimageBeanArr[i];

				mArrayListUrl.add(gallerydetailimageBean.getDetailImgPath());

			}
		
        // Locate the ViewPager in viewpager_main.xml
        viewPager = (ViewPager) findViewById(R.id.pager);
		adapter = new ViewPagerAdapter(SingleImgActivity.this,
				mArrayListUrl);
        // Set the ViewPagerAdapter into ViewPager
        viewPager.setAdapter(adapter);
        // Opens on the tapped image, e.g. position 2 shows the third path in mArrayListUrl; the
        // second argument asks for a smooth scroll.
        viewPager.setCurrentItem(bundle.getInt("position"), true);
        // The first argument reverses the pages' drawing order for the transformer.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        
    }

	@Override
	public void onClick(View arg0) {
		
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent ev) {
		return false;
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Sets the slide animation for the close that super.onBackPressed() begins; finish()
		// afterwards repeats that close.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}
}
