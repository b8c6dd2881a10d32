/*
 * Screen where the user sizes a roof by hand, either as width times length or by typing the area
 * directly, with a pop-up that converts meters/feet and liters/gallons. Values are shared with
 * other screens through static fields in MyConstant. onCreateView restores them into the fields,
 * the two text watchers recompute the area on every width or length edit, and onPause saves the
 * shown area back. The Next button stores the area in MyConstant and opens SelectRoofTypeActivity.
 * One onClick method serves both the screen's views and the conversion dialog's views, dispatching
 * on view id.
 */
package com.b24.samsamwater.fragments;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b24.samsamwater.R;
import com.b24.samsamwater.SelectRoofTypeActivity;
import com.b24.samsamwater.utilities.ApplicationConstant;
import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;
import com.b24.samsamwater.utilities.MyUIApplication;

import java.math.BigDecimal;

public class RoofSizeManualFragment extends Fragment implements View.OnClickListener
{
	View myView;
	private TextView txtView_roofSizeManual,txtView_width,txtView_length,txtView_roof_area,txtView_unit_conversion;
	private ImageView imageView_roofManual,imageView_unit_conversion,imageView_cross,imageView_arrow;

	private Button btn_Convert,btn_Reset;
	// Top Area
	private EditText editText_width,editText_length,editText_roof_area;
	// Below Area
	private EditText editText_Meters,editText_Litters,editText_Feet,editText_Gallons;
	/**
	 * btn_Next is a TextView that acts as the Next button; the other TextViews here belong to the
	 * conversion dialog and are rebound each time it opens.
	 */
	private TextView textView_unitConversionHeader,textView_Meters,textView_Litters,textView_Feet,textView_Gallons,btn_Next;
	private RelativeLayout rLayout_unitConversion;
	/**
	 * Scratch values used only by calculateResult while it reformats the area text.
	 */
	int positionOfPoint;
	String stringAfterPoint;
	BigDecimal bd;
	String temp;
	// fonts loaded from assets
	Typeface tf_regular,tf_medium;
	/**
	 * Screen size in pixels, filled by getDeviceParams; the view and text sizes set in this class
	 * scale from deviceHeight.
	 */
	private int deviceHeight,deviceWidth;
	/**
	 * Replaced by a new Dialog each time the conversion row is tapped; the cross button dismisses
	 * whichever dialog is current.
	 */
	private Dialog selectionDialog;
	/**
	 * Application object, cast in initializeView and used by clickNext.
	 */
	private MyApplication myApp;
	/**
	 * Recomputes the area on each width edit. It leaves MyConstant.roofAreaChanged as it is.
	 */
	TextWatcher textChecker_widthOfRoof=new TextWatcher() 
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) 
		{}
		@Override
		public void afterTextChanged(Editable s) 
		{
			// Both fields must hold text. For example, width "4" with an empty length sets the
			// area to "0" and does not call calculateResult.
			if(editText_length.getText().toString().length()>0 && editText_width.getText().toString().length()>0)
			{
				try
				{
					calculateResult();
				}
				catch (NumberFormatException e)
				{
					// Reached when either field is not a number, such as a lone "." or "-".
					editText_roof_area.setText("0");
				}
			}
			else
			{
				editText_roof_area.setText("0");
			}
		}
	};
	
	/**
	 * Same as the width watcher, but it also clears MyConstant.roofAreaChanged. Editing the length
	 * therefore drops the "area typed directly" state, while editing the width leaves it as it
	 * was.
	 */
	TextWatcher textChecker_lengthOfRoof=new TextWatcher() 
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) 
		{}
		@Override
		public void afterTextChanged(Editable s) 
		{
			if(editText_width.getText().toString().length()>0 && editText_length.getText().toString().length()>0)
			{
				MyConstant.roofAreaChanged=false;
				try
				{
					calculateResult();
				}
				catch (NumberFormatException e)
				{
					editText_roof_area.setText("0");
				}
			}
			else
			{
				editText_roof_area.setText("0");
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		myView = inflater.inflate(R.layout.fragment_manually, container, false);
		// Must run first, because setViews and unitConversion size views from deviceHeight.
		// initializeView must run before setViews and clickListener, which use the views it finds.
		getDeviceParams();

		initializeView();

		setFonts();

		setViews();

		clickListener();
			
		return myView;
	}

	// get screen height and width
	private void getDeviceParams() 
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// heightPixels and widthPixels are the display size in pixels, so the sizes derived from
		// them are pixel values.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		deviceHeight = displaymetrics.heightPixels;
		deviceWidth = displaymetrics.widthPixels;

	}
	private void initializeView()
	{
		// The cast needs the app's Application class to be MyApplication.
		myApp=(MyApplication) getActivity().getApplicationContext();
		editText_width=(EditText) myView.findViewById(R.id.editText_width);
		editText_length=(EditText) myView.findViewById(R.id.editText_length);
		editText_roof_area=(EditText) myView.findViewById(R.id.editText_roof_area);
		txtView_roofSizeManual=(TextView) myView.findViewById(R.id.txtView_roofSizeManual);
		txtView_width=(TextView) myView.findViewById(R.id.txtView_width);
		txtView_length=(TextView) myView.findViewById(R.id.txtView_length);
		txtView_roof_area=(TextView) myView.findViewById(R.id.txtView_roof_area);
		txtView_unit_conversion=(TextView) myView.findViewById(R.id.txtView_unit_conversion);
		imageView_roofManual=(ImageView) myView.findViewById(R.id.imageView_roofManual);
		imageView_unit_conversion=(ImageView) myView.findViewById(R.id.imageView_unit_conversion);
		imageView_arrow=(ImageView) myView.findViewById(R.id.imageView_arrow);
		rLayout_unitConversion=(RelativeLayout) myView.findViewById(R.id.rLayout_unitConversion);
		btn_Next=(TextView) myView.findViewById(R.id.btn_Next);

		// restore the last stored roof area, or else the last width/length
		if(MyConstant.roofArea!="0")
		{
			editText_roof_area.setText(String.valueOf(MyConstant.roofArea));
		}
		else
		{
			editText_width.setText(String.valueOf(MyConstant.roofwidth));
			editText_length.setText(String.valueOf(MyConstant.rooflength));
		}

		// Both branches set the same width and length text. The only difference is that, when the
		// area was last typed directly, width and length are shown greyed out to mark the area as
		// the source.
		if(MyConstant.roofAreaChanged)
		{
			editText_width.setText(String.valueOf(MyConstant.roofwidth));
			editText_length.setText(String.valueOf(MyConstant.rooflength));
			editText_width.setTextColor(Color.LTGRAY);
			editText_length.setTextColor(Color.LTGRAY);
		}
		else
		{
			editText_width.setText(String.valueOf(MyConstant.roofwidth));
			editText_length.setText(String.valueOf(MyConstant.rooflength));
		}

		// touching the roof area field greys out width/length and marks the area as edited
		editText_roof_area.setOnTouchListener(new View.OnTouchListener()
		{		
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				editText_width.setTextColor(Color.LTGRAY);
				editText_length.setTextColor(Color.LTGRAY);
				MyConstant.roofAreaChanged=true;
				// Returning false leaves the touch unconsumed, so the EditText still takes focus
				// and places the cursor.
				return false; 
			} 
		});

		// Touching width or length darkens both fields again but does not clear roofAreaChanged;
		// only the length watcher clears it.
		editText_width.setOnTouchListener(new View.OnTouchListener()
		{		
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				editText_width.setTextColor(Color.DKGRAY);
				editText_length.setTextColor(Color.DKGRAY);
				return false; 
			} 
		});
		editText_length.setOnTouchListener(new View.OnTouchListener()
		{		
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				editText_length.setTextColor(Color.DKGRAY);
				editText_width.setTextColor(Color.DKGRAY);
				return false; 
			} 
		});
		// The watchers are added after the restoring setText calls above. Added earlier, those
		// calls would run calculateResult and overwrite the restored area.
		editText_width.addTextChangedListener(textChecker_widthOfRoof);
		editText_length.addTextChangedListener(textChecker_lengthOfRoof);
	}

	/**
	 * Both fields must parse as doubles. Parsing happens before the try block, so input such as a
	 * lone "." throws out of here, and the text watcher shows the area as 0. The result is stored
	 * back into MyConstant as width, length and area strings.
	 */
	private void calculateResult() throws NumberFormatException
	{

		// MyConstant.length and width get the raw text before parsing, so they hold it even when
		// parsing then throws.
		MyConstant.length=editText_length.getText().toString();
		MyConstant.width=editText_width.getText().toString();

		// For example, width "4" and length "2.5" give 10.0, which String.valueOf turns into
		// "10.0".
		double area=Double.parseDouble(MyConstant.width)*Double.parseDouble(MyConstant.length);
		System.out.println("length :"+Double.parseDouble(MyConstant.length));
		System.out.println("width  :"+Double.parseDouble(MyConstant.width));
		System.out.println("Area  :"+area);
		String newValue=String.valueOf(area);
		// The raw product is shown first; the block below may replace it with a reformatted
		// string.
		editText_roof_area.setText(newValue);

		MyConstant.roofwidth=MyConstant.width;
		MyConstant.rooflength=MyConstant.length;
		// roofArea holds the raw product string. onPause later overwrites it with whatever the
		// field shows.
		MyConstant.roofArea=newValue;
		try
		{
			// Skips the first digit after the point and parses the rest. "12.05" gives the tail
			// "5", which is nonzero, so the else branch shows "12.05". "12.0" leaves an empty
			// tail; parsing it throws, the catch below swallows that, and the field keeps "12.0".
			if(newValue.contains("."))
			{
				positionOfPoint=newValue.indexOf(".");
				stringAfterPoint=newValue.substring(positionOfPoint+2,newValue.length());
				// If the tail parses to zero, only the integer part before the point is shown.
				if(((long)Double.parseDouble(stringAfterPoint))==0)
				{
					temp=newValue.substring(0, positionOfPoint);
					bd=new BigDecimal(temp);
					editText_roof_area.setText(bd.toString());
				}
				else
				{
					// The cleared text is replaced at once by the setText two lines down.
					setValue();
					// BigDecimal.valueOf keeps the product as it reads, so 1.1 x 1.1 shows as
					// 1.2100000000000002, not its exact binary expansion.
					bd=BigDecimal.valueOf(area);
					editText_roof_area.setText(bd.toPlainString());
				}
			}
		}
		catch (NumberFormatException e)
		{
			// The exception is only printed, so the field keeps the text set before this block.
			System.out.println("exception :"+e);
		}
	}

	public void setValue()
	{
		editText_roof_area.setText("");
	}
	public String getValue()
	{
		return MyConstant.totalRoofAreaFill;
	}
	// load all fonts
	private void setFonts()
	{
		tf_regular = Typeface.createFromAsset(getActivity().getAssets(), ApplicationConstant.fontPath_regular);
		tf_medium = Typeface.createFromAsset(getActivity().getAssets(), ApplicationConstant.fontPath_medium);
	}
	private void setViews()
	{
		// Each text gets a target of about 3% of screen height. On a 1920 px tall screen that is
		// (int)(57.6) = 57, which is passed to MyUIApplication.determineTextSize, and the result
		// is applied in pixels.
		editText_width.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(editText_width.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		editText_length.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(editText_length.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		editText_roof_area.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(editText_roof_area.getTypeface(), (int) (deviceHeight * 0.030000001f)));

		txtView_roofSizeManual.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(txtView_roofSizeManual.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		txtView_width.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(txtView_width.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		txtView_length.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(txtView_length.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		txtView_roof_area.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(txtView_roof_area.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		txtView_unit_conversion.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(txtView_unit_conversion.getTypeface(), (int) (deviceHeight * 0.030000001f)));

		// set text size of Dynamic Button
		btn_Next.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(btn_Next.getTypeface(), (int) (deviceHeight * 0.030000001f)));

		// set view sizes
		LinearLayout.LayoutParams imageView_roofManualParams = (LinearLayout.LayoutParams) imageView_roofManual.getLayoutParams();
		// Square icon of 6% of screen height, for example 115 px on a 1920 px screen.
		imageView_roofManualParams.width=(int)(deviceHeight*0.060f);
		imageView_roofManualParams.height=(int)(deviceHeight*0.060f);
		imageView_roofManual.setLayoutParams(imageView_roofManualParams);

		RelativeLayout.LayoutParams imageView_unit_conversionParams = (RelativeLayout.LayoutParams) imageView_unit_conversion.getLayoutParams();
		imageView_unit_conversionParams.width=(int)(deviceHeight*0.060f);
		imageView_unit_conversionParams.height=(int)(deviceHeight*0.060f);
		imageView_unit_conversion.setLayoutParams(imageView_unit_conversionParams);

		RelativeLayout.LayoutParams imageView_arrowParams = (RelativeLayout.LayoutParams) imageView_arrow.getLayoutParams();
		// The arrow uses 4% of height, for example 76 px on a 1920 px screen.
		imageView_arrowParams.width=(int)(deviceHeight*0.040f);
		imageView_arrowParams.height=(int)(deviceHeight*0.040f);
		imageView_arrow.setLayoutParams(imageView_arrowParams);

		// The params object is changed in place before the first layout pass, so the new height is
		// used when the view is measured.
		btn_Next.getLayoutParams().height=(int)(deviceHeight*0.060f);

	}

	// call for unit conversion
	private void unitConversion()
	{
		// A new dialog is built on every open, so its fields start from the layout's contents each
		// time.
		selectionDialog = new Dialog(getActivity());
		selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		selectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		selectionDialog.setContentView(R.layout.unit_conversion_dialog);
		selectionDialog.setCancelable(true);
		// The back key closes the dialog, but a touch outside it does not.
		selectionDialog.setCanceledOnTouchOutside(false);
		selectionDialog.setTitle(null);
		selectionDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		selectionDialog.show();


		// These views only exist in the dialog's content, so they are looked up after
		// setContentView and show. The class fields now point at this dialog's views.
		textView_unitConversionHeader=(TextView) selectionDialog.findViewById(R.id.textView_unitConversionHeader);
		textView_Meters=(TextView) selectionDialog.findViewById(R.id.textView_Meters);
		textView_Litters=(TextView) selectionDialog.findViewById(R.id.textView_Litters);
		textView_Feet=(TextView) selectionDialog.findViewById(R.id.textView_Feet);
		textView_Gallons=(TextView) selectionDialog.findViewById(R.id.textView_Gallons);

		editText_Meters=(EditText) selectionDialog.findViewById(R.id.editText_Meters);
		editText_Litters=(EditText) selectionDialog.findViewById(R.id.editText_Litters);
		editText_Feet=(EditText) selectionDialog.findViewById(R.id.editText_Feet);
		editText_Gallons=(EditText) selectionDialog.findViewById(R.id.editText_Gallons);

		imageView_cross=(ImageView) selectionDialog.findViewById(R.id.imageView_cross);

		btn_Reset=(Button) selectionDialog.findViewById(R.id.btn_Reset);
		btn_Convert=(Button) selectionDialog.findViewById(R.id.btn_Convert);

		// set Text size and Views

		textView_unitConversionHeader.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(textView_unitConversionHeader.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		textView_Meters.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(textView_Meters.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		textView_Litters.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(textView_Litters.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		textView_Feet.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(textView_Feet.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		textView_Gallons.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(textView_Gallons.getTypeface(), (int) (deviceHeight * 0.030000001f)));

		editText_Meters.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(editText_Meters.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		editText_Litters.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(editText_Litters.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		editText_Feet.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(editText_Feet.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		editText_Gallons.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(editText_Gallons.getTypeface(), (int) (deviceHeight * 0.030000001f)));

		btn_Reset.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(btn_Reset.getTypeface(), (int) (deviceHeight * 0.030000001f)));
		btn_Convert.setTextSize(COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(btn_Convert.getTypeface(), (int) (deviceHeight * 0.030000001f)));

		RelativeLayout.LayoutParams imageView_crossParams = (RelativeLayout.LayoutParams) imageView_cross.getLayoutParams();
		imageView_crossParams.width=(int)(deviceHeight*0.040f);
		imageView_crossParams.height=(int)(deviceHeight*0.040f);
		imageView_cross.setLayoutParams(imageView_crossParams);

		btn_Reset.getLayoutParams().height=(int)(deviceHeight*0.060f);
		btn_Convert.getLayoutParams().height=(int)(deviceHeight*0.060f);

		// The fragment is the listener, so these clicks reach onClick alongside the screen's own
		// buttons.
		btn_Reset.setOnClickListener(this);
		btn_Convert.setOnClickListener(this);
		imageView_cross.setOnClickListener(this);
	}
	private void clickListener()
	{
		btn_Next.setOnClickListener(this);
		rLayout_unitConversion.setOnClickListener(this);

	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.btn_Convert:
			try
			{
				// Arguments follow the parameter order: meters, feet, liters, gallons.
				conversion(editText_Meters,editText_Feet,editText_Litters,editText_Gallons);
			}
			catch (NumberFormatException e)
			{
				// A field that is not a number, such as a lone ".", converts nothing.
			}
			break;
		case R.id.btn_Next:
			try
			{
				// A roof area that is not a number, such as "abc", throws out of clickNext and
				// shows the prompt below.
				clickNext();
			}
			catch (NumberFormatException e)
			{
				MyApplication.customDialog(getActivity(),"Enter roof area");
			}
			break;
		case R.id.btn_Reset:
			// Clears the stored conversion results along with the four fields.
			MyConstant.feetValue="";
			MyConstant.meterValue="";
			MyConstant.gallonValue="";
			MyConstant.literValue="";
			editText_Meters.getText().clear();
			editText_Feet.getText().clear();
			editText_Litters.getText().clear();
			editText_Gallons.getText().clear();
			break;
		case R.id.imageView_cross:
			
			selectionDialog.dismiss();
			break;
		case R.id.rLayout_unitConversion:
			unitConversion();
			break;
		default:
			break;
		}
	}

	private void conversion(EditText meter_edit, EditText feet_edit,EditText liter_edit, EditText gallon_edit)
	{
		double feet;
		double meter;

		double liter;
		double gallon;
		// Meters take precedence: when both length fields are filled, feet is overwritten from
		// meters, and the feet input is ignored.
		if(meter_edit.getText().length()>0)
		{
			// For example, 2 m gives 6.5616 ft, which is cut to "6.5". The exact binary expansion
			// from new BigDecimal(double) only matters up to the first decimal place.
			feet=convertMetersToFeet(Double.parseDouble(meter_edit.getText().toString()));
			BigDecimal bd=new BigDecimal(feet);
			MyConstant.feetValue=String.valueOf(bd);
			int dotPosition=MyConstant.feetValue.indexOf(".");
			// Keeps one decimal by cutting the string, not by rounding. One meter gives
			// 3.2808000000000001… and is shown as "3.2". A whole number has no point and is kept
			// as it is, so 5000 m shows as "16404".
			if(dotPosition>=0)
				MyConstant.feetValue=MyConstant.feetValue.substring(0, dotPosition+2);
			feet_edit.setText(MyConstant.feetValue);
		}
		else if(feet_edit.getText().length()>0)
		{
			// Runs only when meters is empty. For example, 10 ft gives 3.048… m, shown as "3.0".
			meter=convertFeetToMeter(Double.parseDouble(feet_edit.getText().toString()));
			BigDecimal bd=new BigDecimal(meter);
			MyConstant.meterValue=String.valueOf(bd);
			int dotPosition=MyConstant.meterValue.indexOf(".");
			if(dotPosition>=0)
				MyConstant.meterValue=MyConstant.meterValue.substring(0, dotPosition+2);
			meter_edit.setText(MyConstant.meterValue);
		}


		// The volume pair is handled on its own: liters take precedence over gallons in the same
		// way, whatever happened with the length pair.
		if(liter_edit.getText().length()>0)
		{
			// For example, 100 L gives 26.417… gal, shown as "26.4".
			gallon=convertLiterToGallon(Double.parseDouble(liter_edit.getText().toString()));
			BigDecimal bd=new BigDecimal(gallon);
			MyConstant.gallonValue=String.valueOf(bd);
			int dotPosition=MyConstant.gallonValue.indexOf(".");
			if(dotPosition>=0)
				MyConstant.gallonValue=MyConstant.gallonValue.substring(0, dotPosition+2);
			gallon_edit.setText(MyConstant.gallonValue);
		}
		else if(gallon_edit.getText().length()>0)
		{
			// For example, 10 gal gives 37.854… L, shown as "37.8".
			liter=convertGallonToLiter(Double.parseDouble(gallon_edit.getText().toString()));
			BigDecimal bd=new BigDecimal(liter);
			MyConstant.literValue=String.valueOf(bd);
			int dotPosition=MyConstant.literValue.indexOf(".");
			if(dotPosition>=0)
				MyConstant.literValue=MyConstant.literValue.substring(0, dotPosition+2);
			liter_edit.setText(MyConstant.literValue);
		}


	}

	private double convertMetersToFeet(double meters)
	{
		// 3.2808 feet per meter; the reverse method divides by the same factor, so the two
		// directions agree.
		return meters * 3.2808;
	}

	private double convertFeetToMeter(double feet)
	{
		return feet / 3.2808;
	}

	private double convertLiterToGallon(double liter)
	{
		// Liters to US gallons; the reverse method multiplies by liters per US gallon instead of
		// dividing by this factor.
		return liter * 0.264172052358148;
	}

	private double convertGallonToLiter(double gallon)
	{
		return gallon * 3.78541178;
	}

	private void clickNext()
	{
		// Text that is empty, zero or negative falls through to a default area of "30", then opens
		// the roof-type screen. The area is read as a decimal, as calculateResult writes it.
		if(!editText_roof_area.getText().toString().equalsIgnoreCase(""))
		{
			if(editText_roof_area.getText().toString().isEmpty())
			{
				MyApplication.customDialog(getActivity(),"Enter roof area");
			}
			else if(Double.parseDouble(editText_roof_area.getText().toString())>0)
			{
				// Both shared fields get the same area string as shown, whether it came from width
				// times length or was typed in.
				MyConstant.polygonRoofArea=MyConstant.totalRoofAreaFill=editText_roof_area.getText().toString();
				myApp.setCheckLastPosition(0);
				Intent intent=new Intent(getActivity(), SelectRoofTypeActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
			else
			{
				// Zero or a negative area, for example "0" or "-5", still moves on, using the
				// default.
				MyConstant.totalRoofAreaFill="30";
				MyConstant.polygonRoofArea="30";
				myApp.setCheckLastPosition(0);
				Intent intent=new Intent(getActivity(), SelectRoofTypeActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
		else
		{
			// An empty area field takes the same default path as a non-positive one.
			MyConstant.totalRoofAreaFill="30";
			MyConstant.polygonRoofArea="30";
			myApp.setCheckLastPosition(0);
			Intent intent=new Intent(getActivity(), SelectRoofTypeActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}

	}

	@Override
	public void onPause() {
		super.onPause();
			// Saves the shown area, whether computed, reformatted or typed directly, so
			// initializeView restores it when the view is next created.
			if(editText_roof_area.getText().toString()!=null)
			{
				MyConstant.roofArea=editText_roof_area.getText().toString();
			}
	}
}
