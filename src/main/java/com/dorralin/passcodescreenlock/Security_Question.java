package com.dorralin.passcodescreenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public class Security_Question extends Activity {

	public static final String QUESTIONANSWER = "QuestionAnswer";
	EditText question, answer;
	ImageButton savequsestion;
	SharedPreferences sp;
	String getSecAnswer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_question);
		question = findViewById(R.id.question);
		answer = findViewById(R.id.answer);
		savequsestion = findViewById(R.id.btnresetpasscode);
		sp = getSharedPreferences("com.dorralin.passcodescreenlock", MODE_PRIVATE);
		getSecAnswer = sp.getString("getSecAnswer", "");

		// The question is fixed text. Only the answer is saved.
		question.setText("What is your best friend's Name?");

		savequsestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String security_question = question.getText().toString().trim();
				String security_answer = answer.getText().toString().trim();
				
				// Nothing is saved and no screen opens while either trimmed field is empty.
				if(security_question.length() != 0 && security_answer.length() != 0){
					SharedPreferences.Editor editor = sp.edit();
					// Setting_Password_Activity opens this screen only while this key is still
					// empty.
					editor.putString("getSecAnswer", security_answer);
					editor.commit();

					Intent listmenu = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(listmenu);
				}
				
			}
		});

	}

	@Override
	public void onBackPressed() {

		// Back returns to MainActivity, and finish keeps this screen off the stack.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}

}
