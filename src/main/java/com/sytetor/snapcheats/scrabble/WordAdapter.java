package com.sytetor.snapcheats.scrabble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytetor.snapcheats.scrabble.solver.Word;

import java.util.ArrayList;
import java.util.List;

/*
 * Simple custom implementation of BaseAdapter that is used to bind
 * a list of Words to the GridView on the CheatActivity screen.
 */
public class WordAdapter extends BaseAdapter {

    private Context context;
    /**
     * setWords stores the caller's list itself, so it is shared rather than copied.
     */
    private List words = new ArrayList();

    public WordAdapter(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
	@Override
    public View getView(int i, View view, ViewGroup viewGroup) {

    	// Create a new View element for each word listed.
    	LayoutInflater inflater = (LayoutInflater)
    			context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Only new rows are inflated and recycled rows are reused, so both text fields are set on
    	// every call.
    	if (view == null) {
    		view = inflater.inflate(R.layout.board_result_item, viewGroup, false);
    	}
    	TextView textView = (TextView) view.findViewById(R.id.board_result_item1);
    	TextView scoreView = (TextView) view.findViewById(R.id.board_result_item2);

    	// Set the text.
    	Word word = (Word) words.get(i);
    	textView.setText(word.letters);
    	scoreView.setText(String.valueOf(word.score));
        return view;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids change whenever setWords changes the list.
        return i;
    }

    public void setWords(List newWords) {
    	// A null list would make getCount throw. Pass an empty list to clear the grid.
    	words = newWords;
    	notifyDataSetChanged();
    }
}
