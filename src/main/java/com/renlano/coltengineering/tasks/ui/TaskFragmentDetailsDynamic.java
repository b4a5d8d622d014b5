/*
 * Shows a vertical list of task properties rendered by ColumnFieldAdapter. initObjects builds a
 * fixed list of 23 entries in onCreate: a titled row with an icon, nine label and value rows, a
 * second titled row with an icon, then twelve more label and value rows. onCreateView then
 * attaches the adapter to a vertical RecyclerView. Building in onCreate guarantees the adapter
 * exists before initViews uses it.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.TaskProperty;
import com.renlano.coltengineering.tasks.data.model.TaskPropertyHeader;
import com.renlano.coltengineering.tasks.listadapters.ColumnFieldAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskFragmentDetailsDynamic extends BasicFragment {

    private Context mContext;

    private List<TaskProperty> mTaskProperties;
    private List<TaskPropertyHeader> mTaskHeaders;

    /**
     * Created in initObjects over mTaskProperties; initViews would fail with a null adapter if
     * onCreate had not run first.
     */
    private ColumnFieldAdapter mAdapter;

    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede onCreateView, because initViews attaches and notifies mAdapter.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_task_details_dynamic, container, false);
        initViews(mView);
        setEvents();
        return mView;
    }

    @Override
    public void initViews(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The list is already complete, so the notify call only confirms the adapter renders the
        // current contents.
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initObjects() {
        // ContextCompat.getDrawable below needs this context, so the fragment must already be
        // attached, which holds in onCreate.
        mContext = getActivity();
        mTaskHeaders = new ArrayList<>();
        mTaskProperties = new ArrayList<>();
        // TaskProperty is built in two forms here: a title with a drawable, used for the two
        // section rows, and a label with a text value for the others.
        mTaskProperties.add(new TaskProperty("Basic", ContextCompat.getDrawable(mContext, R.drawable.ic_basic_2)));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("Order Number", "200532909/190703-0128_P"));
        mTaskProperties.add(new TaskProperty("More Details", ContextCompat.getDrawable(mContext, R.drawable.ic_more_details)));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        mTaskProperties.add(new TaskProperty("Product Name", "COLT ETHERNET LINE INTERNATIONAL"));
        // The adapter receives the list itself, so later changes to mTaskProperties appear only
        // after a notify call.
        mAdapter = new ColumnFieldAdapter(mContext, mTaskProperties);
    }

    @Override
    public void setEvents() {

    }
}
