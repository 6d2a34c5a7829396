package com.calculator.newcalcuvault.video;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of the app that lies outside this part; the cloud screen only opens it. */
public class CV_VideosAlbumActivty extends AppCompatActivity {
}
