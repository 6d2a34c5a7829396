package com.calculator.newcalcuvault.wallet;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of the app that lies outside this part; the cloud screen only opens it. */
public class CV_WalletCategoriesActivity extends AppCompatActivity {
}
