package app.dalvotec;

import app.booking.DalvoTecType;
import app.booking.PaxObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Creates copies of pax info lists, so that changes to the copied items do not reach the source items.
 */
public final class DalvoTecCopiesKt {

    /**
     * A null source gives an empty list, never null. Each item is rebuilt through the constructor,
     * so setChecked on a copy leaves the source item unchanged. Whatever the getters return is
     * passed into the new item as it is.
     */
    public static final ArrayList<DalvoTecType> copyDalvoTecTypes(ArrayList<DalvoTecType> sourceDalvoTecType) {
        ArrayList destDalvoTecType = new ArrayList();
        if (sourceDalvoTecType != null) {
            Iterator symbolIterator = sourceDalvoTecType.iterator();
            while (symbolIterator.hasNext()) {
                DalvoTecType dalvoTecType = (DalvoTecType) symbolIterator.next();
                destDalvoTecType.add(new DalvoTecType(dalvoTecType.getCode(), dalvoTecType.getMessageKey(), dalvoTecType.getLabelKey(), dalvoTecType.getTitleKey(), dalvoTecType.getInfoKey(), dalvoTecType.getPopupKey(), dalvoTecType.isChecked()));
            }
        }
        return destDalvoTecType;
    }

    /**
     * Same rule as copyDalvoTecTypes: null gives an empty list, and each PaxObject is rebuilt from
     * its getters in constructor order.
     */
    public static final ArrayList<PaxObject> copyDalvoTecDetails(ArrayList<PaxObject> sourcePaxDetails) {
        ArrayList destPaxDetails = new ArrayList();
        if (sourcePaxDetails != null) {
            Iterator symbolIterator = sourcePaxDetails.iterator();
            while (symbolIterator.hasNext()) {
                PaxObject paxObject = (PaxObject) symbolIterator.next();
                destPaxDetails.add(new PaxObject(paxObject.getType(), paxObject.getName(), paxObject.getDescription(), paxObject.getCount(), paxObject.isPrimary(), paxObject.isDisabled(), paxObject.getReasonToDisable(), paxObject.getDisableMinus(), paxObject.getDisablePlus(), paxObject.getRestrictCount(), paxObject.isSelected(), paxObject.getFieldSelectors()));
            }
        }
        return destPaxDetails;
    }
}
