package com.calculator.newcalcuvault.notes;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of the app that lies outside this part; the cloud screen only opens it. */
public class CV_NotesFoldersActivity extends AppCompatActivity {
}
