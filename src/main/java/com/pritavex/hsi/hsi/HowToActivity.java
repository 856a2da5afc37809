/*
 * Shows a fixed, in-code list of help articles in a ListView through ArticleListAdapter. Each
 * Article holds a title, a multi-line description and a drawable, and the list order is the
 * display order. A header tap and the back press both leave the screen with a slide-down
 * transition.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.ListView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.ArticleListAdapter;
import com.pritavex.hsi.model.Article;

import app.base.BaseActivity;
import app.util.AppUtils;

import java.util.ArrayList;

public class HowToActivity extends BaseActivity {
    /**
     * Bound in bindViews and given its adapter there, since loadData does nothing on this screen.
     */
    public ListView articleListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_how_to;
    }

    @Override
    public void bindViews() {
        articleListView = findViewIfNonZero(R.id.listviewarticles);
        // A new list is built each time bindViews runs, so the articles are not shared with other
        // screens through a field.
        ArrayList<Article> articleArrayList = new ArrayList<>();
        articleArrayList.add(new Article("First Assessment",
                "The assessment process is crucial because it allows Health Science Index to stack rank and compare all assessed items. Get started with Health Science Index application by choosing a template, which best matches your situation. There are items are called \u201cfocus factors\u201d and represent the areas in your life that may be out of balance. \n" +
                        "\u2022\tAs you start the process, you will score yourself on a scale from 1-10. \n" +
                        "\u2022\t10 will always represent the best something can be and a 1 will represent the lowest score possible \n" +
                        "\u2022\tPerform your first assessment by evaluating how you are doing for each of the factors listed. \n" +
                        "\u2022\tTake your time, and make corrections if needed. \n" +
                        "\u2022\tYou can add notes to each of the items. \n" +
                        "\u2022\tRemember to review and update how important each factor is to you \u2013 very low for unimportant and very high for the most important. \n" +
                        "\u2022\tOnce your assessment is complete, the application will show you the top three areas that have the most impact on your life. \n" +
                        "\u2022\tPlease know your assessment is purely subjective; you can\u2019t score something incorrectly. \n" +
                        "\u2022\tWe simply ask that you give a number that best represents how you feel today about a given topic. \n" +
                        "\u2022\tFor example, if you got 5 hours of sleep last night and ideally get 8 hours, you might give yourself a score of 6 out of 10. \n" +
                        "\u2022\tHowever, scoring yourself a bit higher or lower will not greatly impact your efforts. \n" +
                        "\u2022\tOver time, your scores will change and may be edited at any time. \n" +
                        "It\u2019s important to remember: You are not trying to be \u201cright,\u201d you just want to focus on how you feel. \n"
                ,R.drawable.how_to_fristassessment));
        // Second entry; text edits here change what the list row and any detail screen built from
        // this list show, but not the dashboard itself.
        articleArrayList.add(new Article("Dashboard",
                "After completing your assessment, the app will display your overall percentage score, and the opportunity gap, and your top three Focus Factors.\n" +
                        "\u2022\tThe dashboard is the default home screen\n" +
                        "\u2022\tClick on one of the top three for details\n" +
                        "\u2022\tYou can navigate to \u201cMy Scores\u201d at the top of the screen to see ALL factors\n" +
                        "\u2022\tTheir are charts you can view to follow your progress\n" +
                        "\u2022\tAt the bottom of the screen is a link to the six minute instructional video\n"
        ,R.drawable.how_to_dashboard));
        // Descriptions end with a trailing space and \n in many lines, which the list and detail
        // views render as written.
        articleArrayList.add(new Article("My Scores",
                "Click on the \u201cMy Scores\u201d button at the top of the dashboard to see ALL of your focus factors at a glance. \n" +
                        "\u2022\tIf you are so inclined, you can edit any focus factors under \"My Scores\" \n" +
                        "\u2022\tThe focus factors needing the most attention are near the top. \n" +
                        "\u2022\tYou may then drill down to modify each one as you wish. \n"
        ,R.drawable.how_to_myscore));
        // The reminder behaviour described here is only help text; no scheduling happens in this
        // activity.
        articleArrayList.add(new Article("Reminders",
                "After the first assessment, you will begin to receive push notification reminders on your device.\n" +
                        "\u2022\tEach day you will receive reminders to help you focus on your top three areas areas for improvement. \n" +
                        "\u2022\tEach week you will receive a reminder to update the OTHER focus factors, so everything stays current.\n" +
                        "\u2022\tAs you continue to work on your top 3 areas, they will be replaced by new focus factors which will rise to the top and need your attention. \n" +
                        "By constantly focusing on the items to improve, your life will continue to become more optimized, balanced and fulfilled.\n"
        ,R.drawable.how_to_reminder));
        // Like the other entries, this text refers to menu labels in quotes, so it needs updating
        // if those labels change.
        articleArrayList.add(new Article("Editing & Updating Scores",
                "You will want to periodically update your whole assessments by re-evaluating each focus factor area\n" +
                        "\u2022\tRevisit all of your template scores by going to the link on the main menu under \"Update Assessment\". \n" +
                        "\u2022\tThe main menu\u2019s icon is in the lower right corner of the screen\n" +
                        "\u2022\tOn factors where you have made improvements, update those scores and adjust the importance, if that changes.\n" +
                        "\u2022\tYou may choose to reactivate any focus factors you chose to skip the first time around. \n" +
                        "To recap, we recommend that you keep the process simple by working on your top three on a daily basis, and recalibrate the rest of your list on a weekly basis.\n"
        ,R.drawable.how_to_edit_score));
        // Help text for the contact-import flow that ImportContactActivity shows through its phone
        // and social tabs.
        articleArrayList.add(new Article("Import Contacts and Invite",
                "A core component of Health Science Index is the Friends & Support section. It is recommended that you share your assessment data with family and friends who may serve as your support group and to provide accountability for action. \n" +
                        "\u2022\tInvite others by selecting the \"import and invite\" button, \n" +
                        "\u2022\tthen choose phone contacts or social media. \n" +
                        "\u2022\tFrom the available list, pick the people that you feel will give you the best support and click invite. \n" +
                        "\u2022\tThis feature gives invited friends or family visibility to focus factors the user has shared. \n" +
                        "\u2022\tYou may choose to invite family, friends or even professionals to help you.  \n" +
                        "By adding people close to you, you are in effect creating a support group for one another.\n"
        ,R.drawable.how_to_import_contact));
        // A short entry; the adapter lays out every article the same way whatever its length.
        articleArrayList.add(new Article("Accept Invitations",
                "You may receive invitations from your friends and family to be part of their support group. \n" +
                        "\u2022\tWhen you \"accept\" the invite, you will be able to see their assessment data. \n" +
                        "\u2022\tThey may also indicate that they need special assistance with a particular item. This will be indicated with a small icon.\n"
        ,R.drawable.how_to_friend_invitaion));
        // The longest bullets are here, and they include plain and typographic apostrophes side by
        // side.
        articleArrayList.add(new Article("Privacy and Sharing",
                "When you add someone as a friend, the default settings will allow them to see everything. However, you can also limit the areas you wish to share by marking certain areas as private in the detail section under each factor. \n" +
                        "\u2022\tIf there is any sensitive data, you can hide it from that specific friend. (ie: I add you as my friend, but i don\u2019t want you to see my sleep disorder, so i hide it when i add you as a friend)\n" +
                        "\u2022\tAlternatively, if there is something you want to keep it only to yourself, you can do it under the assessment detail. (ie. you're already my friend, i took a new assessment and i don\u2019t want you and 4 other people to see it, so i go to sleep and hide it from everyone by marking it PRIVATE, instead of doing it one by one for 5 people)\n" +
                        "\u2022\tThe effect of setting the privacy in one place or another is exactly the same, but one or the other is easier depending on the case.  \n" +
                        "In conclusion, if you make it \u201cprivate\u201d in one of the screen settings, it'll be shown private on the other screen as well.\n"
        ,R.drawable.how_to_privacy));
        // Help text only; the referral screen it mentions is not opened from here.
        articleArrayList.add(new Article("Refer App to Friends",
                "Once you see results from \"Health Science Index\" you may want to let your friends know about your experience. \n" +
                        "\u2022\tGo to friends and support\n" +
                        "\u2022\tChoose either email or text as the method used to refer the app\n" +
                        "\u2022\tThen enter their information.  \n" +
                        "\u2022\tBy clicking the \"Refer Health Science Index to Friends\" button you can choose to direct people to the Health Science Index app in the app store.\n"
        ,R.drawable.how_to_refer_friend));
        // The longest description in the list, with sixteen bullet lines.
        articleArrayList.add(new Article("Become Member",
                "Become a member of Health Science Index to unlock your full potential! Join our highly specialized support community to help you on your quest, and to share your challenges and progress. Interact with like-minded people who are searching for greater meaning and happiness in their lives. \n" +
                        "There are many benefits of membership, which include \n" +
                        "\u2022\tThe ability to customize your assessment template and focus factors\n" +
                        "\u2022\tYou can add your own focus factors to track!\n" +
                        "\u2022\tAnd add your own unique categories\n" +
                        "\u2022\tOr you can re-label the factors already there\n" +
                        "\u2022\tYou get free additional templates\n" +
                        "\u2022\tIt includes the ability to purchase even more templates\n" +
                        "\u2022\tListen to special podcasts \n" +
                        "\u2022\tWatch member only videos\n" +
                        "\u2022\tRead special research reports on topics of interest to you\n" +
                        "\u2022\tRead the members news briefing \n" +
                        "\u2022\tEnjoy member discounts \n" +
                        "\u2022\tGet early notice and early registration for live seminars \n" +
                        "\u2022\tAnd more\u2026 \n" +
                        "\u2022\tAll newly registered users get a TWO WEEKS TRIAL for membership\n"
        ,R.drawable.how_to_membership));
        // Entries 11 and 12 both cover templates and differ only in their text and drawable.
        articleArrayList.add(new Article("Add more templates",
                "Once you become a member, you will receive at least one new template at no charge and may purchase additional templates to suit your needs. \n" +
                        "\u2022\tGo to \"Membership and Templates.\" and choose the new template you wish to add. \n" +
                        "\u2022\tSelect a template which matches your situation. \n" +
                        "\u2022\tYou can then merge the new template to enable a new broader set of focus factors. \n" +
                        "\u2022\tOr, if you have just one template you can customize it, add to it, or edit it as desired. \n"
        ,R.drawable.how_to_add_template));
        // Covers editing and merging templates, which the text describes as members only.
        articleArrayList.add(new Article("Edit and merge templates",
                "If you wish to customize your template go to Customize template. This feature requires that you are a Health Science Index member subscriber.\n" +
                        "\u2022\tIf you wish to edit or add to your existing template choose \u201cedit template\u201d and complete the steps.\n" +
                        "\u2022\tYou can add your own focus factors or categories\n" +
                        "\u2022\tIf you have more than one template, you can merge them together to create something truly unique to your situation\n" +
                        "\u2022\tChoose \u201cmerge templates\u201d and complete those steps\n" +
                        "\u2022\tYou can merge entire categories or omit them\n" +
                        "\u2022\tDuring the last step, you can edit or add focus factors\n"
        ,R.drawable.how_to_customize));
        // Names the resources section, which this activity does not link to.
        articleArrayList.add(new Article("Website & Video Resources",
                "If you have a question on how to use a feature, go to the Resources section. Access information for the areas you need, and discover the latest and most effective methods to change and improve. \n" +
                        "\u2022\tView special member website content- If you are a member, read the online articles to help you reach higher scores.  \n" +
                        "\u2022\tWatch videos\n" +
                        "\u2022\tRead how-tos \n"
        ,R.drawable.how_to_res_selection));
        // Last entry, so it appears at the bottom of the list.
        articleArrayList.add(new Article("Account & Settings",
                "Your may edit your Account Settings, including:\n" +
                        "\u2022\tscreen name\n" +
                        "\u2022\tmobile phone \n" +
                        "\u2022\temail \n" +
                        "\u2022\tyour password \n" +
                        "These are for your Examplesoft account \n"
        ,R.drawable.how_to_account_setting));

        // The adapter gets the finished list; adding an article after this line would not show
        // until the adapter is notified.
        ArticleListAdapter articleListAdapter = new ArticleListAdapter(this, articleArrayList);
        articleListView.setAdapter(articleListAdapter);

        // The top bar acts as a back button and goes through onBackPressed, so the slide-down
        // animation plays here too.
        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        // The dispatcher performs the default back handling, and the transition call afterwards
        // sets the exit animation.
        getOnBackPressedDispatcher().onBackPressed();
        AppUtils.slideDownTransition(this);
    }

}
