/*
 * RecyclerView adapter that shows work-order rows, each bound from a WorkOrderDetail in items.
 * Binding fills the text fields, sets up an inline appointment panel whose date and times come
 * from DateTimeSelectDialog and whose remark comes from RemarkDialog, and picks per-status
 * operation buttons. User actions go to the WorkOrderListener set by setListener, and actions that
 * need it are skipped while it is null. selectedPosition holds the row whose panel was last
 * opened, so opening another rebinds, and so closes, the earlier one. Reset, close and revoke
 * store the row position in the default MMKV under "event_oder_op_position" before calling the
 * listener.
 */
package unnamed;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;
import com.jalmelio.gelivable.data.model.WorkOrderDetail;
import com.jalmelio.gelivable.view.dialog.DateTimeSelectDialog;
import com.jalmelio.gelivable.view.dialog.RemarkDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so RevokeClickListener can build its dialog; also used for inflation,
     * strings, colors and dialogs here.
     */
    Context context;
    /**
     * Package-visible for RevokeClickListener and RevokeConfirmCallback; may be null.
     */
    WorkOrderListener listener;
    private List<WorkOrderDetail> items;

    /**
     * -1 means no row; set by the make-appointment button and reset to -1 whenever the list
     * changes, because a full rebind hides every panel.
     */
    private int selectedPosition = -1;

    public WorkOrderAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends rather than replaces; null counts as an empty list but still resets the selection
     * and rebinds all rows.
     */
    public void addItems(List<WorkOrderDetail> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.addAll(items);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Stamps nodeType onto each passed object before appending, so the caller's instances are
     * changed. nodeType decides whether a row shows the make-appointment button and whether row
     * clicks are ignored.
     */
    public void addItemsWithNodeType(List<WorkOrderDetail> items, int nodeType) {
        if (items == null) {
            items = new ArrayList<>();
        }
        for (WorkOrderDetail workOrderDetail : items) {
            workOrderDetail.nodeType = nodeType;
        }
        this.items.addAll(items);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Negative positions are ignored. A position at or past the size makes ArrayList.remove throw
     * IndexOutOfBoundsException. The rows below are rebound, so their handlers hold their new
     * positions; rebinding closes their panels, so a selection there is dropped.
     */
    public void removeItem(int position) {
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
            // Counted after removal: with 5 rows, removing position 2 leaves 4, so rows 2 and 3
            // (count 2) are rebound.
            notifyItemRangeChanged(position, items.size() - position);
            if (selectedPosition >= position) {
                selectedPosition = -1;
            }
        }
    }

    /**
     * Holders are recycled, so every text, visibility and listener is set again on each bind; the
     * listeners capture this bind's detail and position.
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WorkOrderViewHolder) {
            WorkOrderViewHolder viewHolder = (WorkOrderViewHolder) holder;
            final WorkOrderDetail detail = items.get(position);
            viewHolder.typeText.setText(detail.itemType);
            // typeIdByName returns 0 for an unknown type, and a resource id of 0 removes the
            // background.
            viewHolder.typeText.setBackgroundResource(typeIdByName(detail.itemType));
            viewHolder.typeTagText.setText(detail.categoryName);
            viewHolder.assignInfoText.setText(String.format("信息编号 %s", detail.assignItemId));
            viewHolder.userNameText.setText(detail.customerName);
            viewHolder.userMobileText.setText(detail.mobilePhone);
            if (StringUtils.isEmpty(detail.province)) {
                viewHolder.addressText.setText(detail.address);
            } else {
                // Four parts on one line, then the street address on a second line, e.g. "P C T V
                // \nAddr".
                viewHolder.addressText.setText(String.format("%s %s %s %s \n%s", detail.province, detail.city, detail.town, detail.village, detail.address));
            }
            // Both ends must be present. The start is shown with format and the end with
            // formatTime only.
            if (StringUtils.isAnyEmpty(detail.appointmentStartTime, detail.appointmentEndTime)) {
                viewHolder.appointTimeText.setText("");
            } else {
                viewHolder.appointTimeText.setText(String.format("预约时间：%s - %s",
                        DateUtils.format(DateUtils.parse(detail.appointmentStartTime)), DateUtils.formatTime(DateUtils.parse(detail.appointmentEndTime))));
            }
            if (StringUtils.isEmpty(detail.createTime)) {
                viewHolder.createTimeText.setText("");
            } else {
                viewHolder.createTimeText.setText(String.format("创建时间：%s", DateUtils.format(DateUtils.parse(detail.createTime))));
            }

            // Ignored for non-supervise rows at the appointment node, the same rows for which
            // showMakeButton below is true.
            viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if (detail.getType() != WorkOrderTypeEnum.SUPERVISE && detail.nodeType == OrderStatus.APPOINTMENT.getCode()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(v, detail);
                    }
                }
            });

            boolean showMakeButton = detail.nodeType == OrderStatus.APPOINTMENT.getCode() && (detail.getType() != WorkOrderTypeEnum.SUPERVISE);
            viewHolder.makeAppointButton.setVisibility(showMakeButton ? View.VISIBLE : View.GONE);
            // If panel A is open on row 3 and this is row 5, notifyItemChanged(3) rebinds row 3,
            // which hides its panel; selectedPosition becomes 5 and row 5's panel toggles. A
            // second click on the same row only toggles it shut, leaving selectedPosition set.
            viewHolder.makeAppointButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if (selectedPosition != -1) {
                        if (selectedPosition != position) {
                            notifyItemChanged(selectedPosition);
                        }
                    }
                    selectedPosition = position;
                    viewHolder.appointLayout.setVisibility(viewHolder.appointLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            });
            // Cleared here so a recycled holder does not show another row's open panel or picked
            // times.
            viewHolder.appointLayout.setVisibility(View.GONE);
            viewHolder.appointTimeLabel.setText("");
            viewHolder.appointStartText.setText("");
            viewHolder.appointEndText.setText("");
            // The label and both time fields open the same dialog, and one selection fills all
            // three.
            viewHolder.appointTimeLabel.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    DateTimeSelectDialog dialog = new DateTimeSelectDialog(context);
                    dialog.setOnDateTimeSelectListener(new DateTimeSelectDialog.OnDateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelected(String date, String startTime, String endTime) {
                            viewHolder.appointTimeLabel.setText(date);
                            viewHolder.appointStartText.setText(startTime);
                            viewHolder.appointEndText.setText(endTime);
                        }
                    });
                    dialog.show();
                }
            });
            viewHolder.appointStartText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    DateTimeSelectDialog dialog = new DateTimeSelectDialog(context);
                    dialog.setOnDateTimeSelectListener(new DateTimeSelectDialog.OnDateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelected(String date, String startTime, String endTime) {
                            viewHolder.appointTimeLabel.setText(date);
                            viewHolder.appointStartText.setText(startTime);
                            viewHolder.appointEndText.setText(endTime);
                        }
                    });
                    dialog.show();
                }
            });
            viewHolder.appointEndText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    DateTimeSelectDialog dialog = new DateTimeSelectDialog(context);
                    dialog.setOnDateTimeSelectListener(new DateTimeSelectDialog.OnDateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelected(String date, String startTime, String endTime) {
                            viewHolder.appointTimeLabel.setText(date);
                            viewHolder.appointStartText.setText(startTime);
                            viewHolder.appointEndText.setText(endTime);
                        }
                    });
                    dialog.show();
                }
            });
            viewHolder.cancelAppointButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    // Only hides the panel; the picked values stay until the next bind.
                    viewHolder.appointLayout.setVisibility(View.GONE);
                }
            });
            viewHolder.submitAppointButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    // Submission needs a listener and all three picked values; otherwise it
                    // returns with no message.
                    if (listener != null) {
                        String date = viewHolder.appointTimeLabel.getText().toString();
                        String startTime = viewHolder.appointStartText.getText().toString();
                        String endTime = viewHolder.appointEndText.getText().toString();
                        if (StringUtils.isEmpty(date) || StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                            return;
                        }
                        SetAppointParam param = new SetAppointParam();
                        // Both ids take itemId.
                        param.pgid = detail.itemId;
                        param.pgguid = detail.itemId;
                        // Null when itemType matches no WorkOrderTypeEnum name.
                        param.workOrderTypeEnum = findTypeByName(detail.itemType);
                        // Seconds are appended so the text is date, space, HH:mm:ss; a start time
                        // of 09:30 becomes 09:30:00 before DateUtils.format is given the pattern.
                        param.kssj = DateUtils.format(date + " " + startTime + ":00", "yyyy-MM-dd HH:mm:ss");
                        param.jssj = DateUtils.format(date + " " + endTime + ":00", "yyyy-MM-dd HH:mm:ss");
                        // Reads the shown text, which may hold a remark edited through
                        // RemarkDialog rather than detail.remark.
                        param.beiz = viewHolder.remarkText.getText().toString();
                        listener.onSubmitAppoint(param);
                    }
                }
            });
            viewHolder.remarkText.setText(detail.remark);
            // The dialog starts from detail.remark, not the shown text, and a confirmed remark
            // only changes the view; detail.remark stays the same.
            viewHolder.remarkText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    RemarkDialog remarkDialog = new RemarkDialog(context);
                    remarkDialog.setListener(new RemarkDialog.RemarkListener() {
                        @Override
                        public void onConfirm(String remark) {
                            viewHolder.remarkText.setText(remark);
                        }
                    });
                    remarkDialog.setInitialText(detail.remark);
                    remarkDialog.show();
                }
            });

            bindOrderButtons(viewHolder, detail, position);
        }
    }

    /**
     * Sets the stage tag, navigation, dial and operation buttons; each visibility is set
     * explicitly so recycled holders do not keep another row's buttons. Supervise rows get a stage
     * tag and a navigation button that opens pages through ARouter, while other rows navigate
     * through the listener.
     */
    private void bindOrderButtons(final WorkOrderViewHolder holder, final WorkOrderDetail detail, final int position) {
        holder.stageTagText.setVisibility(View.GONE);
        if (detail.getType() == WorkOrderTypeEnum.SUPERVISE) {
            holder.stageTagText.setVisibility(View.VISIBLE);
            if (detail.stage == 1) {
                holder.stageTagText.setText("一阶段");
                holder.stageTagText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_F33C3C));
                holder.stageTagText.setBackgroundResource(R.drawable.shape_order_stage1_tag);
            } else if (detail.stage == 2) {
                holder.stageTagText.setText("二阶段");
                holder.stageTagText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_1890ff));
                holder.stageTagText.setBackgroundResource(R.drawable.shape_order_stage2_tag);
            }
            holder.navigationButton.setVisibility(View.VISIBLE);
            // nodeType 2 or less opens the check page for the row's stage; larger values open the
            // supervise detail page.
            if (detail.nodeType <= 2) {
                holder.navigationButton.setText(R.string.btn_check_info);
                holder.navigationButton.setOnClickListener(v -> {
                    if (detail.stage == 1) {
                        ARouter.getInstance().build("/page/supervise/stage1/check")
                                .withInt("supervisoryTicketId", detail.createSupervisePassInfo().supervisoryTicketId)
                                .withBoolean("isDetail", false)
                                .withParcelable("passInfo", detail.createSupervisePassInfo())
                                .navigation();
                    } else if (detail.stage == 2) {
                        ARouter.getInstance().build("/page/supervise/stage2/check")
                                .withInt("supervisoryTicketId", detail.createSupervisePassInfo().supervisoryTicketId)
                                .withString("pgguid", detail.createSupervisePassInfo().pgguid)
                                .withBoolean("isDetail", false)
                                .navigation();
                    }
                });
            } else {
                holder.navigationButton.setText(R.string.btn_detail);
                holder.navigationButton.setOnClickListener(v ->
                        ARouter.getInstance().build("/page/supervise/detail")
                                .withInt("page_supervise_detail_stage", detail.stage)
                                .withParcelable("page_supervise_detail_id", detail.createSupervisePassInfo())
                                .navigation());
            }
        } else {
            holder.navigationButton.setVisibility(View.VISIBLE);
            holder.navigationButton.setText(R.string.navigation);
            holder.navigationButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (listener != null) {
                        // Parts are joined with no separators, unlike the address shown in the
                        // row.
                        listener.onNavigate(String.format("%s%s%s%s%s", detail.province, detail.city, detail.town, detail.village, detail.address), detail.areaCode);
                    }
                }
            });
        }
        holder.dialButton.setVisibility(View.VISIBLE);
        holder.dialButton.setText(R.string.dial);
        holder.dialButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                if (listener != null) {
                    listener.onDial(detail.mobilePhone, detail.customerName);
                }
            }
        });

        // A null or unlisted status hides the operation button. CLOSE offers reset after a confirm
        // dialog, TO_SUPERVISORY and WEBSITE_ASSIGNED offer close after text input, and TO_APPROVE
        // offers revoke.
        if (detail.status != null) {
            switch (detail.status) {
                case "CLOSE":
                    holder.operationButton.setVisibility(View.VISIBLE);
                    holder.operationButton.setText(R.string.reset);
                    holder.operationButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onClicked(View v) {
                            if (listener != null) {
                                DialogUtils.showConfirmDialogInContext(context,
                                        context.getString(R.string.kindly_reminder),
                                        context.getString(R.string.supervise_order_reset_msg),
                                        context.getString(R.string.cancel),
                                        context.getString(R.string.confirm),
                                        new DialogUtils.ButtonCallback() {
                                            @Override
                                            public void onPositive() {
                                                MMKV.defaultMMKV().encode("event_oder_op_position", position);
                                                // Reset is sent with 0, while close below sends the
                                                // input text with 1, each with the ticket id.
                                                listener.onReset(new SuperviseCloseBody(0, detail.supervisoryTicketId));
                                            }
                                        });
                            }
                        }
                    });
                    break;
                case "TO_SUPERVISORY":
                case "WEBSITE_ASSIGNED":
                    holder.operationButton.setVisibility(View.VISIBLE);
                    holder.operationButton.setText(R.string.close);
                    holder.operationButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onClicked(View v) {
                            if (listener != null) {
                                InputDialog dialog = new InputDialog(context,
                                        context.getString(R.string.kindly_reminder),
                                        context.getString(R.string.supervise_order_close_hint),
                                        context.getString(R.string.cancel),
                                        context.getString(R.string.confirm),
                                        new InputDialog.InputCallback() {
                                            @Override
                                            public void onInput(String text) {
                                                MMKV.defaultMMKV().encode("event_oder_op_position", position);
                                                listener.onClose(new SuperviseCloseBody(text, 1, detail.supervisoryTicketId));
                                            }
                                        });
                                dialog.show();
                            }
                        }
                    });
                    break;
                case "TO_APPROVE":
                    holder.operationButton.setVisibility(View.VISIBLE);
                    holder.operationButton.setText(R.string.revoke);
                    // Confirmation and the listener call go through RevokeClickListener and
                    // RevokeConfirmCallback, which read this adapter's context and listener.
                    holder.operationButton.setOnClickListener(new RevokeClickListener(this, detail, position));
                    break;
                default:
                    holder.operationButton.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.operationButton.setVisibility(View.GONE);
        }
    }

    /**
     * Removes both stage keys for the given value; RevokeConfirmCallback passes
     * supervisoryTicketId, so 42 removes "supervisory-ticket-stage1-type-in(42)" and its stage2
     * twin.
     */
    final void clearTypeInRecords(int position) {
        MMKV.defaultMMKV().remove(stage1Key(position));
        MMKV.defaultMMKV().remove(stage2Key(position));
    }

    private String stage1Key(int position) {
        return String.format("supervisory-ticket-stage1-type-in(%s)", position);
    }

    private String stage2Key(int position) {
        return String.format("supervisory-ticket-stage2-type-in(%s)", position);
    }

    /**
     * Returns the first enum constant whose order type name matches, or null if none does.
     */
    private WorkOrderTypeEnum findTypeByName(String typeName) {
        for (WorkOrderTypeEnum type : WorkOrderTypeEnum.values()) {
            if (StringUtils.isEqual(typeName, type.getOrderTypeName())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Same lookup as findTypeByName, but yields the title background resource, or 0 when no type
     * matches.
     */
    private int typeIdByName(String typeName) {
        for (WorkOrderTypeEnum type : WorkOrderTypeEnum.values()) {
            if (StringUtils.isEqual(typeName, type.getOrderTypeName())) {
                return type.getOrderTitleBgRes();
            }
        }
        return 0;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        return new WorkOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_work_order_item, parent, false));
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setListener(WorkOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every row view once per holder so binding does no searching.
     */
    static class WorkOrderViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeText;
        private final TextView typeTagText;
        private final TextView stageTagText;
        private final TextView assignInfoText;
        private final TextView userNameText;
        private final TextView userMobileText;
        private final TextView addressText;
        private final TextView appointTimeText;
        private final TextView createTimeText;
        private final Button dialButton;
        private final Button navigationButton;
        private final Button makeAppointButton;
        private final Button operationButton;

        private final LinearLayout appointLayout;
        private final TextView appointTimeLabel;
        private final TextView appointStartText;
        private final TextView appointEndText;
        private final TextView remarkText;
        private final TextView cancelAppointButton;
        private final TextView submitAppointButton;

        public WorkOrderViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tv_order_type);
            typeTagText = (TextView) itemView.findViewById(R.id.tv_order_type_tag);
            stageTagText = (TextView) itemView.findViewById(R.id.tv_order_stage_tag);
            assignInfoText = (TextView) itemView.findViewById(R.id.tv_order_assign_info);
            userNameText = (TextView) itemView.findViewById(R.id.tv_order_user_name);
            userMobileText = (TextView) itemView.findViewById(R.id.tv_order_user_mobile);
            addressText = (TextView) itemView.findViewById(R.id.tv_order_address);
            appointTimeText = (TextView) itemView.findViewById(R.id.tv_order_appointment_time);
            createTimeText = (TextView) itemView.findViewById(R.id.tv_order_create_time);
            dialButton = (Button) itemView.findViewById(R.id.btn_order_dial);
            navigationButton = (Button) itemView.findViewById(R.id.btn_order_navigation);
            makeAppointButton = (Button) itemView.findViewById(R.id.btn_order_make_appoint);
            operationButton = (Button) itemView.findViewById(R.id.btn_order_op);

            appointLayout = itemView.findViewById(R.id.ll_appoint);
            appointTimeLabel = itemView.findViewById(R.id.tv_appoint_time);
            appointStartText = itemView.findViewById(R.id.tv_appoint_start_time);
            appointEndText = itemView.findViewById(R.id.tv_appoint_end_time);
            remarkText = itemView.findViewById(R.id.tv_remark);
            cancelAppointButton = itemView.findViewById(R.id.tv_appoint_cancel);
            submitAppointButton = itemView.findViewById(R.id.tv_appoint_submit);
        }
    }

    /**
     * Receives row actions. onNavigate gets the joined address and area code; reset, close and
     * revoke arrive after the row position has been stored in MMKV.
     */
    public interface WorkOrderListener {
        void onItemClick(View view, WorkOrderDetail detail);

        void onDial(String mobilePhone, String customerName);

        void onNavigate(String address, String areaCode);

        void onRevoke(WorkOrderDetail detail);

        void onReset(SuperviseCloseBody data);

        void onClose(SuperviseCloseBody data);

        void onSubmitAppoint(SetAppointParam param);
    }
}
