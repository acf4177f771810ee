/*
 * Builds a fixed question-and-answer screen by inflating one item_q_a row per index of two
 * parallel string-resource arrays into the q_a_list LinearLayout. The toolbar's navigation button
 * gets a MultiActionClickListener built with code 16.
 */
package com.ixleto.sticker.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.sticker.ui.MultiActionClickListener;

import com.dorrelin.photoeditor.R;

/**
 * Questions and answers about adding packs to WhatsApp, one row per question.
 */
public class QAndAActivity extends BaseActivity {
    /**
     * QUESTIONS and ANSWERS are paired by index, and the loop runs to QUESTIONS.length, so ANSWERS
     * must be at least as long.
     */
    private static final int[] QUESTIONS = {R.string.detail_q1, R.string.detail_q2, R.string.detail_q3, R.string.detail_q4};
    private static final int[] ANSWERS = {R.string.detail_a1, R.string.detail_a2, R.string.detail_a3, R.string.detail_a4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_and_a);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new MultiActionClickListener(this, 16));
        LinearLayout list = (LinearLayout) findViewById(R.id.q_a_list);
        for (int i = 0; i < QUESTIONS.length; i++) {
            // With attachToRoot false, inflate returns the row itself with the list's layout
            // parameters, and the addView below attaches it exactly once.
            View item = LayoutInflater.from(this).inflate(R.layout.item_q_a, list, false);
            ((TextView) item.findViewById(R.id.tv_question)).setText(QUESTIONS[i]);
            ((TextView) item.findViewById(R.id.tv_answer)).setText(ANSWERS[i]);
            list.addView(item);
        }
    }
}
