/*
 * Decides the UI mode from a user's role list and builds URL-encoded query fragments for that
 * mode. The repository constructor reads the user's OCNs once and joins their last segments into
 * ocnText. loadUi then takes exactly one role branch, fills the static query strings and flags,
 * and calls RoleModeListener. checkSblSaRole and getAdminQuery embed ocnText into those fragments.
 */
package com.renlano.coltengineering.roles;

import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.filter.FilterHeader;
import com.renlano.coltengineering.user.repository.UserDataRepository;

import java.util.List;

/**
 * Builds the role-dependent query fragments and switches the UI mode through the listener. The
 * results are kept in static fields, so the last loadUi call decides them for the whole process.
 */
public class AppUiLoader {

    private RoleModeListener roleModeListener;
    private User user;
    private List<String> roles;
    private String ocnText;
    private int priority = 0;

    private String role;

    public static String adminQuery = "";
    public static String roleFilterQuery = "";
    public static boolean isAdmin = false;
    public static boolean isSaSblRole = false;
    public static String saSblQuery = "";

    /**
     * Leaves roles and ocnText null, so loadUi must not be called on an instance built this way.
     */
    public AppUiLoader(String role,  RoleModeListener roleModeListener) {
        this.role = role;
        this.roleModeListener = roleModeListener;
    }

    /**
     * Looks up the OCNs by the stored user's email, so the repository must already hold a user
     * with an email.
     */
    public AppUiLoader(UserDataRepository userDataRepository, List<String> roles, RoleModeListener roleModeListener) {
        this.user = userDataRepository.getUser();
        this.roles = roles;
        this.roleModeListener = roleModeListener;
        List<String> ocns = userDataRepository.getOCNs(userDataRepository.getUser().email);
        StringBuilder ocnBuilder = new StringBuilder();

        // Keep only the part after the last "|" of each OCN
        for (int i = 0; i < ocns.size(); i++) {

            // Each OCN gets a leading %20 (an encoded space), so "X|Y|A1" and "B2" give
            // "%20A1%20B2". An OCN without "|" is kept whole, because lastIndexOf returns -1 and
            // -1 + 1 is 0. No OCNs gives an empty ocnText.
            ocnBuilder.append("%20");
            ocnBuilder.append(ocns.get(i).substring(ocns.get(i).lastIndexOf("|") + 1));
        }

        ocnText = ocnBuilder.toString();
    }

    public void loadUi(){

        // The filter opens with the request-type field and "(". Single-type branches append one
        // type with spaces turned into %20 and then close with ")". For example, a type "A B"
        // gives fq=<field>:(A%20B).
        roleFilterQuery = "fq=" + FilterHeader.REQUEST_TYPE.getValue() + ":" + "(";

        //Both Tickets + Admin+Sbl Combination
        if (roles.contains(UserRoles.SBL.getValue()) && roles.contains(UserRoles.POM.getValue()) && roles.contains(UserRoles.ADMIN.getValue())) {

            // The branches test the widest role combination first, so a user with SBL, POM and
            // ADMIN stops here and never reaches the narrower branches. Reordering them would
            // change the chosen mode. An empty filter means no request-type restriction here.
            roleFilterQuery = "";
            adminQuery = getAdminQuery();
            isAdmin = true;
            isSaSblRole = false;
            // Admin mode is enabled before both-mode, so the listener receives both calls in this
            // order.
            roleModeListener.enableAdminMode();
            roleModeListener.enableBothMode();
        }
        //Both Tickets
        else if (roles.contains(UserRoles.SBL.getValue()) && roles.contains(UserRoles.POM.getValue())) {

            // Both-mode also clears the request-type filter to an empty string. This differs from
            // the engineer branches, which use null.
            roleFilterQuery = "";
            isAdmin = false;
            isSaSblRole = false;
            // Passing true makes checkSblSaRole add the POM suffix to ocnText before it builds
            // saSblQuery.
            checkSblSaRole(true);
            roleModeListener.enableBothMode();
        }
        //Admin+Sbl Combination
        else if (roles.contains(UserRoles.SBL.getValue()) && roles.contains(UserRoles.ADMIN.getValue())) {

            // Only the maintenance request type is allowed for SBL with admin. adminQuery is still
            // built from the OCN list.
            roleFilterQuery = roleFilterQuery + TaskRequestType.MAINTENANCE.getValue().replace(" ", "%20");
            roleFilterQuery = roleFilterQuery + ")";


            adminQuery = getAdminQuery();
            isAdmin = true;
            isSaSblRole = false;
            roleModeListener.enableAdminMode();
            roleModeListener.enableSblMode();
        }
        //Only Sbl
        else if (roles.contains(UserRoles.SBL.getValue())) {

            // SBL alone restricts the list to maintenance requests. An SA sub-role is then checked
            // without the POM suffix.
            roleFilterQuery = roleFilterQuery + TaskRequestType.MAINTENANCE.getValue().replace(" ", "%20");
            roleFilterQuery = roleFilterQuery + ")";

            // isSaSblRole is reset here and set again only when FE_SBL_SA is present.
            isSaSblRole = false;
            checkSblSaRole(false);

            isAdmin = false;
            roleModeListener.enableSblMode();
        }
        //Only Pom
        else if (roles.contains(UserRoles.POM.getValue())) {

            // POM alone restricts the list to installation requests and has no OCN-based query.
            roleFilterQuery = roleFilterQuery + TaskRequestType.INSTALLATION.getValue().replace(" ", "%20");
            roleFilterQuery = roleFilterQuery + ")";

            isAdmin = false;
            isSaSblRole = false;
            roleModeListener.enablePomMode();
        }

        //Only Engineer
        else if (roles.contains(UserRoles.ENGINEER.getValue())) {
            // null, not an empty string, marks the engineer case as having no role filter at all.
            roleFilterQuery = null;
            isAdmin = false;
            isSaSblRole = false;
            roleModeListener.enableEngineerMode();
        }

        //Any other role falls back to engineer mode
        else {
            // Roles that match no branch, including an empty list, end in engineer mode.
            roleFilterQuery = null;
            isAdmin = false;
            isSaSblRole = false;
            roleModeListener.enableEngineerMode();
        }

    }

    /**
     * The POM suffix is appended to the ocnText field itself, so it stays in place for any later
     * fragment this instance builds.
     */
    private void checkSblSaRole(boolean isPom) {
        if(isPom)
            ocnText = ocnText+"%20FE_POM";

        // Without FE_SBL_SA, neither the flag nor saSblQuery is touched here, so saSblQuery keeps
        // whatever an earlier call stored.
        if (roles.contains(UserRoles.FE_SBL_SA.getValue())) {
            isSaSblRole = true;
            roleModeListener.enableSblSaMode();

            // With ocnText "%20A1" this gives
            // fq=SV_OCN_s:+(%20A1)&fq=(STATUS_CODE_i:[1%20TO%203]%20OR%20ENGINEER_ID_s:. The
            // result ends at the field name with an unclosed "(", so it is not a complete filter
            // by itself.
            saSblQuery = "fq="+"SV_OCN_s:"+"+"+"("+ocnText+")&"+"fq="+"(STATUS_CODE_i:[1%20TO%203]%20OR%20ENGINEER_ID_s:";
        }
    }

    private String getAdminQuery() {
        // Matches every document, then filters to the OCN list OR an admin engineer field. Like
        // saSblQuery, it stops after the field name with "(" left open.
        return "q=*:*&fq=(SV_OCN_s:"+"+"+"("+ ocnText +")%20OR%20ADM_ENGINEER_ID_s:";
    }


}
