/*
 * Builds icon tabs for a task screen and ties each tab's click to a page of a ViewPager. Each tab
 * pairs a label and a drawable with a listener that calls the matching show method, and that
 * method only sets the pager's current item.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.icontab.IconTab;
import com.renlano.coltengineering.custom.icontab.IconTabLayout;
import com.renlano.coltengineering.custom.icontab.OnTabClickListener;

public class IconTabsHandler {

    private IconTabLayout mTabLayout;
    private ViewPager viewPager;
    private Context context;

    /**
     * Tab clicks drive this pager, so the layout and pager passed in should belong to the same
     * screen; the context supplies the tab drawables.
     */
    public IconTabsHandler(Context context, IconTabLayout mTabLayout, ViewPager viewPager) {
        this.context = context;
        this.mTabLayout = mTabLayout;
        this.viewPager = viewPager;
    }

    public void createTabs() {

        // Context.getDrawable needs API level 21 or later.
        IconTab detailsTab = new IconTab("Details",
                context.getDrawable(R.drawable.ic_view_template_vc), new OnTabClickListener() {

            @Override
            public void onClick() {
                showDetails();
            }
        });

        IconTab fibreTab = new IconTab("Fibre",
                context.getDrawable(R.drawable.ic_fibre), new OnTabClickListener() {

            @Override
            public void onClick() {
                showFibre();
            }
        });

        IconTab locationTab = new IconTab("Location",
                context.getDrawable(R.drawable.ic_location), new OnTabClickListener() {

            @Override
            public void onClick() {
                showLocation();
            }
        });

        IconTab communicationTab = new IconTab("Communication",
                context.getDrawable(R.drawable.ic_comment), new OnTabClickListener() {

            @Override
            public void onClick() {
                showComments();
            }
        });

        IconTab attachmentTab = new IconTab("Attachments",
                context.getDrawable(R.drawable.ic_file_download), new OnTabClickListener() {

            @Override
            public void onClick() {
                showAttachments();
            }
        });

        IconTab actionTab = new IconTab("Actions",
                context.getDrawable(R.drawable.ic_actions_2), new OnTabClickListener() {

            @Override
            public void onClick() {

                showActions();
            }
        });

        // Tabs appear in the order they are added, and the page indexes in the show methods follow
        // that order: details 0, location 1, communication 2, attachments 3. Reordering these
        // calls needs matching index changes.
        mTabLayout.createTab(detailsTab);
        mTabLayout.createTab(locationTab);
        mTabLayout.createTab(communicationTab);
        mTabLayout.createTab(attachmentTab);
    }

    public void showDetails() {

        viewPager.setCurrentItem(0);

    }

    public void showFibre() {

        viewPager.setCurrentItem(1);

    }

    public void showLocation() {
        viewPager.setCurrentItem(1);
    }

    public void showComments() {

        viewPager.setCurrentItem(2);
    }

    public void showAttachments() {
        viewPager.setCurrentItem(3);
    }

    /**
     * Page 4 exists only if the pager's adapter supplies at least five pages.
     */
    public void showActions() {

        viewPager.setCurrentItem(4);
    }
}
