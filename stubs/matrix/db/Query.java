/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package matrix.db;

import matrix.util.MatrixException;

/**
 * Query of business objects by type, name and revision
 */
public class Query {
	private String type;
	private String name;
	private String revision;

	public void open(Context iContext) throws MatrixException {
	}

	public void close(Context iContext) throws MatrixException {
	}

	public void setBusinessObjectType(String iType) {
		type = iType;
	}

	public void setBusinessObjectName(String iName) {
		name = iName;
	}

	public void setBusinessObjectRevision(String iRevision) {
		revision = iRevision;
	}

	/**
	 * The context's business objects of the type, name and revision set
	 */
	public BusinessObjectList evaluate(Context iContext) throws MatrixException {
		BusinessObjectList aList = new BusinessObjectList();
		for (BusinessObject aObject : iContext.businessObjects) {
			if (aObject.type.equals(type) && aObject.name.equals(name) && aObject.revision.equals(revision)) {
				aList.add(aObject);
			}
		}
		return aList;
	}
}
