/*
 * Handles every button of ChanTableConfigDialog. The three tab buttons change which of the
 * dialog's three stacked pages is visible and which tab button has the selected background. The OK
 * and cancel buttons hand off to the dialog's onOk and onCancel. It reads the dialog's
 * package-private page views and tableType directly. setupViews attaches it only after those
 * fields have been assigned.
 */
package app.dialog;

import android.view.View;

import archer.common.Tier;

import gamebai.phom.tienlen.xito.R;

final class ChanTabClickListener implements View.OnClickListener {
    final ChanTableConfigDialog dialog;

    ChanTabClickListener(ChanTableConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_group1:
                // Exactly one page is VISIBLE after each tab click; the other two become GONE, so
                // they take no space in the shared container.
                this.dialog.settingTab.setVisibility(View.VISIBLE);
                this.dialog.betTab.setVisibility(View.GONE);
                this.dialog.uTypeTab.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.btn_chantab_selected);
                this.dialog.findViewById(R.id.btn_group2).setBackgroundResource(R.drawable.btn_chantab_normal);
                this.dialog.findViewById(R.id.btn_group3).setBackgroundResource(R.drawable.btn_chantab_normal);
                break;
            case R.id.btn_group2:
                this.dialog.betTab.setVisibility(View.VISIBLE);
                this.dialog.settingTab.setVisibility(View.GONE);
                this.dialog.uTypeTab.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.btn_chantab_selected);
                // In SOLO mode btn_group1 has been hidden by setupTabButton, so its background is
                // left alone; the remaining unselected tab button is still reset.
                if (this.dialog.tableType != Tier.SOLO) {
                    this.dialog.findViewById(R.id.btn_group1).setBackgroundResource(R.drawable.btn_chantab_normal);
                }

                this.dialog.findViewById(R.id.btn_group3).setBackgroundResource(R.drawable.btn_chantab_normal);
                break;
            case R.id.btn_group3:
                this.dialog.uTypeTab.setVisibility(View.VISIBLE);
                this.dialog.betTab.setVisibility(View.GONE);
                this.dialog.settingTab.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.btn_chantab_selected);
                if (this.dialog.tableType != Tier.SOLO) {
                    this.dialog.findViewById(R.id.btn_group1).setBackgroundResource(R.drawable.btn_chantab_normal);
                }

                this.dialog.findViewById(R.id.btn_group2).setBackgroundResource(R.drawable.btn_chantab_normal);
                break;
            case R.id.btn_chansetting_ok:
                this.dialog.onOk();
                break;
            case R.id.btn_chansetting_cancel:
                this.dialog.onCancel();
        }

    }
}
