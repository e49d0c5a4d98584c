/*
 * Shows a list of messages in a ListView, one row per index of several parallel string arrays.
 * getView inflates a row only when no recycled view is offered and caches its child views in a
 * ViewHolder tag. It then fills the name, subject, date and first-line fields from the arrays at
 * that index, and asks the shared ImageLoader for the row's picture when the path is usable. A
 * selected position can be stored, and setting it redraws the list. downLoadImage separately
 * fetches one image over HTTP, saves a PNG copy in the app cache directory and shows it on
 * imageView1.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.gdgkanpur.ImageLoader;
import com.belbevo.gdgkanpur.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class CustomCommunicationOutboxListAdapter extends BaseAdapter 
{ 
	  /**
	   * Parallel arrays read at the same row index; getCount uses only empName's length, so every
	   * other array must be at least that long or getView throws ArrayIndexOutOfBoundsException.
	   */
	  String[] empName,subject,creationDate,messageFirstLine,imagePath;
	  Activity useactivity;
	  String[] usearr1;
	  Context c;
      /**
       * Holds the bitmap from the latest downLoadImage call, which resets it to null first.
       */
      Bitmap bm;
	  ImageView imageView1;
	  Bitmap bm1;
	  LayoutInflater inlator;
	 

		/**
		 * -1 means no row is selected; getView never reads this value.
		 */
		private int selectedPos = -1;
		/**
		 * Flips between 0 and 1 each time a new row is inflated, to pick that row's background
		 * colour.
		 */
		private int cnt = 0 ;
		
		private ImageLoader imgLoader=new ImageLoader(c);
		

		
		/**
		 * The arrays are kept by reference, so edits to them show up on the next redraw; the
		 * inflater is fetched once here for every later getView call.
		 */
		public CustomCommunicationOutboxListAdapter(Activity activity, String[] empNames, String[] subjects,String[] creationDates, String[] longMessage,String[] messageFirstLines,String[] path)
		{
		useactivity = activity;
		 empName = empNames;
		 subject = subjects;
		 creationDate = creationDates;
		 messageFirstLine=messageFirstLines;
		 imagePath=path;
		 inlator = (LayoutInflater)useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
		}
		
		@Override
		public int getCount() {
			// An empty empName array gives an empty list.
			return empName.length;
		}
		
		 public Object getItem(int i)
		 { 
		  return null;
		 }
		 
		 public long getItemId(int i)
		{
		  return 0;
		}
		 
		 
		 /**
		  * notifyDataSetChanged makes the list rebind its visible rows after the change.
		  */
		 public void setSelectedPos(int pos) {
		        selectedPos = pos;
		        // inform the view of this change
		        notifyDataSetChanged();
		    }
		 
		 public int getSelectedPos() {
		        return selectedPos;
		    }
		 
		 
		 @Override
		 public View getView(int i, View view, ViewGroup viewgroup)
		 {
		  View vi=view;
		  ViewHolder holder;

		  
		  // A null view means nothing can be recycled, so a row is built and its child lookups are
		  // cached in the holder, which spares later reuses the findViewById searches.
		  if(view==null)
		  {
		   
		   holder=new ViewHolder();
	       vi = inlator.inflate(R.layout.mycustom_list_communication, null);
	       
	       holder.textviewEmpName=(TextView)vi.findViewById(R.id.empName);
		   holder.textViewSub=(TextView)vi.findViewById(R.id.sub);
		   
		   holder.textViewCreationDate=(TextView)vi.findViewById(R.id.creationDate);
		   holder.textViewMessageFirstLine=(TextView)vi.findViewById(R.id.messageText);
		   holder.imageView=(ImageView)vi.findViewById(R.id.img1);
		   
		  
		   vi.setTag(holder);
		   

		   // alternate the background colour of newly created rows
		   if(cnt == 0 ){
               // Colours follow creation order, not position: the first inflated row is white, the
               // second grey, the third white. A recycled row keeps the colour it got when it was
               // created.
               cnt = 1 ;
               vi.setBackgroundColor(Color.WHITE);
           }else{
               cnt = 0;
               vi.setBackgroundColor(Color.rgb(237, 236, 235));
              
           }
	       
		  }
		  else
		  {
			  // A recycled row returns the holder attached by setTag when it was built.
			  holder=(ViewHolder)vi.getTag();
		  }

		    //here setting data into the view components
		    
		    holder.textviewEmpName.setText(empName[i]);
		    holder.textViewSub.setText(subject[i]);
		    holder.textViewCreationDate.setText(creationDate[i]);
		    holder.textViewMessageFirstLine.setText(messageFirstLine[i]);
		   
		    // The loader is called only for a non-null, non-empty path with the internet check
		    // passing; otherwise the image view is left as it was, so a recycled row can keep its
		    // earlier picture.
		    if(imagePath[i]!=null && !imagePath[i].equals("") && UtilityMethods._f_chk_internet_conn(useactivity))
		    {
		    imgLoader.DisplayImage(imagePath[i], holder.imageView);
		    }
		   
		  return vi;
		 }

		 
		 
/**
 * Caches a row's child views; getView never assigns layout or textViewDate.
 */
public static class ViewHolder
{   
	   TextView textviewEmpName;
	   TextView textViewSub;
	   TextView textViewCreationDate;
	   TextView textViewMessageFirstLine;
	   ImageView imageView;
       Layout layout;
       TextView textViewDate;

		}

/**
 * Returns the decoded bitmap, or null when one of the caught exceptions happens before decoding.
 */
public Bitmap downLoadImage(String imgUrl){
	
    bm=null;
    try 
    {
        URL url=new URL(imgUrl);
        HttpURLConnection urlConnection=(HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.setDoOutput(false);
        urlConnection.connect();

        //create a new file, to save the downloaded image
        File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath());

        //file name taken from the last segment of the URL
        File file = new File(SDCardRoot,imgUrl.substring(imgUrl.lastIndexOf("/"),imgUrl.length()));

        FileOutputStream fileOutput = new FileOutputStream(file);

        //Stream used for reading the data from the internet
        InputStream inputStream = url.openConnection().getInputStream();


        // Decodes from the stream of a second openConnection call, not from urlConnection.
        bm=BitmapFactory.decodeStream(inputStream);
        // PNG is lossless, so Bitmap.compress ignores the quality value 90.
        bm.compress(Bitmap.CompressFormat.PNG,90,fileOutput);
        imageView1.setImageBitmap(bm);
        fileOutput.close();
        inputStream.close();
        urlConnection.disconnect();
    } 
    catch (MalformedURLException e)
    {
        e.printStackTrace();
    } 
    catch (ProtocolException e) 
    {
        e.printStackTrace();  
     } 
    catch (FileNotFoundException e) 
    {
    	 e.printStackTrace();
    }

    catch (IOException e)
    {
        // Java requires this IOException catch to come after its subclasses caught above.
        e.printStackTrace();
    }
    // If any caught exception occurs, execution falls through to here with bm null unless the
    // image was already decoded.
    imageView1.setImageBitmap(bm);
    
    return bm;
}
	}
